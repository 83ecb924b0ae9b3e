/*
 * Shows a list of Conversations in a RecyclerView, one row per conversation with its body text,
 * its update date and a thumbnail of its first attachment. Binding runs from onBindViewHolder into
 * bindConversation. Tapping a PDF thumbnail asks for file permissions through PermissionHelper and
 * passes the first attachment's URL to DocumentSaver from the permission callback. Non-PDF
 * attachments are drawn by Glide and have no tap action.
 */
package app.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;
import in.drarovia.quickinsure.model.Conversations;

import app.download.DocumentSaver;
import app.dialogs.ProgressDialogHelper;
import app.permission.PermissionHelper;
import app.util.CompanyTypes;
import app.util.DateUtils;
import app.util.HtmlLinkHelper;
import app.util3.DateUtilsKt;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * This class is making connection between data and recyclerview to create item views.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter {

    private final BaseActivity activity;
    /**
     * Untyped list; each element is cast to Conversations wherever it is read.
     */
    private final List conversations;
    private final Dialog progressDialog;


    public AttachmentsAdapter(BaseActivity activity, List conversations) {
        this.activity = activity;
        this.conversations = conversations;
        this.progressDialog = ProgressDialogHelper.createProgressDialog(activity);
        this.progressDialog.setCancelable(false);
    }


    /**
     * Opens only the first attachment of the conversation at this position, the same one whose
     * thumbnail bindConversation shows.
     */
    private void openAttachment(int position) {
        openFile(((Conversations) conversations.get(position)).getAttachments().get(0).getAttachment_url());

    }

    private void onPdfClicked(int position, View v) {
        // openAttachment is passed as the callback, so opening waits on PermissionHelper's result
        // rather than running directly.
        new PermissionHelper.PermissionRequester(activity).requestPermissions(CompanyTypes.INSTANCE.getFilePermissions(), () -> openAttachment(position), null);
    }

    private void openFile(String url) {
        // Only ActivityNotFoundException is caught and logged; any other failure from
        // DocumentSaver propagates to the caller.
        try {

            DocumentSaver documentSaver = new DocumentSaver(
                    "", activity, "attachments_");

            documentSaver.saveDocument(url);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e("Viewer not installed.", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    class ConversationViewHolder extends RecyclerView.ViewHolder {
        TextView bodyText, dateText;
        ImageView attachmentImage;

        ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.bodyText = itemView.findViewById(R.id.title);
            this.dateText = itemView.findViewById(R.id.date);
            this.attachmentImage = itemView.findViewById(R.id.pdf_img);
        }
    }

    public void bindConversation(ConversationViewHolder viewHolder, int position) {
        // Nothing is bound when the list is empty; otherwise the conversation at position must
        // exist.
        if (conversations.size() > 0) {
            String bodyText = ((Conversations) conversations.get(position)).getBody().trim();
            HtmlLinkHelper.INSTANCE.setHtmlLinks(viewHolder.bodyText, bodyText, activity);
            // Both branches write the date view, clearing it when updated_at is empty, because a
            // recycled holder would otherwise keep the previous row's date.
            if (!TextUtils.isEmpty(((Conversations) conversations.get(position)).getUpdated_at())) {


                GregorianCalendar calendar = DateUtils.parseDateTime(((Conversations) conversations.get(position)).getUpdated_at());

                // Only the date in the dd-MMM-yyyy pattern is shown; the calendar comes from
                // DateUtils.parseDateTime.
                String date = DateUtilsKt.formatDate(calendar, "dd-MMM-yyyy");
                String time = DateUtilsKt.formatDate(calendar, "hh:mm aa");

                viewHolder.dateText.setText(date);
            } else {
                viewHolder.dateText.setText("");
            }
            if (((Conversations) conversations.get(position)).getAttachments().size() > 0) {
                viewHolder.attachmentImage.setVisibility(View.VISIBLE);
                // PDF detection is a substring match on ".pdf" anywhere in the URL, so a URL with
                // ".pdf" only in its query part also counts.
                if (((Conversations) conversations.get(position)).getAttachments().get(0).getAttachment_url().contains(".pdf")) {
                    // Clearing cancels any Glide load left on this recycled view before the static
                    // PDF icon is set.
                    Glide.with(activity).clear(viewHolder.attachmentImage);
                    viewHolder.attachmentImage.setImageResource(R.drawable.pdf_img);
                    viewHolder.attachmentImage.setOnClickListener(v -> onPdfClicked(position, v));
                } else {
                    // The click listener is reset because a recycled holder may still carry the
                    // PDF listener from an earlier row.
                    viewHolder.attachmentImage.setOnClickListener(null);
                    Glide.with(activity).load(((Conversations) conversations.get(position)).getAttachments().get(0).getAttachment_url()).placeholder(R.drawable.ic_uat).into(viewHolder.attachmentImage);
                }
            } else {
                viewHolder.attachmentImage.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.conversation_view, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindConversation((ConversationViewHolder) holder, position);
    }

}

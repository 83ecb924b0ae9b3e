/*
 * Shows a bottom sheet listing the products of a folder passed in the arguments, with an optional
 * subtitle. initializeViews reads the arguments before binding, so the title, products and
 * subtitle are set by the time the views are filled. A product tap goes to the listener when the
 * listenerSet flag is on; otherwise it starts the product screen through an intent limited to the
 * host package. setListener keeps the listener in a field but stores only a flag in the arguments.
 * A recreated fragment keeps the flag without the listener, and loadArguments then dismisses the
 * sheet.
 */
package app.alertdialog

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.adapters.ProductListAdapter
import app.binding.ProductSheetBinding
import app.util.AppUtils
import app.util3.dpToPx
import pool.StringConsumer

import com.google.android.material.bottomsheet.BottomSheetBehavior

import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.model.home.ProductListEntity
import `in`.drarovia.quickinsure.model.home.ProductListFolder
import `in`.drarovia.quickinsure.model.home.ProductListItem

class ProductListSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in createContentView; bindViews and applyInsets need it to be inflated already.
     */
    private lateinit var binding: ProductSheetBinding

    private var title: String = ""
    private var products: List<ProductListEntity> = emptyList()
    private var subtitle: String? = null

    private var listenerSet = false
    private var listener: StringConsumer<ProductListItem>? = null

    override fun getThemeResId(): Int {
        return 2132083217
    }

    override fun createContentView(): View {
        binding = ProductSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun shouldFitToContents(): Boolean {
        return false
    }

    override fun configureBehavior(behaviour: BottomSheetBehavior<*>) {
        behaviour.isHideable = true
    }

    override fun initializeViews() {
        loadArguments()
        bindViews()
    }

    private fun loadArguments() {
        val data = arguments ?: return

        val folder = BundleCompat.getParcelable(
            data,
            "folder",
            ProductListFolder::class.java
        )

        subtitle = data.getString("subtitle")
        // A missing key reads as 0, so the flag stays off unless setListener stored 1.
        listenerSet = data.getInt("listenerSet") == 1
        // Close when a listener was expected but none is set.
        if (listener == null && listenerSet) {
            dismiss()
        }

        // Without a folder, the title stays empty and the list has no items.
        if (folder != null) {
            title = folder.name
            products = folder.products
        }
    }

    private fun bindViews() {

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyInsets)
        // With no subtitle argument, the text view keeps the text from its layout.
        subtitle?.let(binding.subTitleTextView::setText)

        binding.titleTextView.text = title
        binding.recyclerView.setVisibility(View.VISIBLE)
        binding.closeImageView.setOnClickListener(::onCloseClick)
        binding.recyclerView.setAdapter(
            ProductListAdapter(
                products,
                onProductClicked = ::onProductClicked,
                onMoreClicked = null,
                onBeforeClick = ::onDismissRequest
            )
        )
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // If the dp conversion throws, 32 is used as the padding instead.
        val padding =
            runCatching { 16.dpToPx(resources) }.getOrNull() ?: 32
        // The bottom padding adds the navigation bar height, so a padding of 32 with a bar of 48
        // gives 80 at the bottom.
        binding.root.setPadding(
            padding,
            padding,
            padding,
            padding + bars.bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    private fun onCloseClick(v: View) {
        return dismiss()
    }

    private fun onProductClicked(item: ProductListItem) {

        // When the flag is on but the listener is null, the tap does nothing.
        if (listenerSet) {

            listener?.accept(item)
        } else {

            startActivity(
                Intent("in.drarovia.quickinsure.config.ApplicationConstant.VIEW_PRODUCT_INDEX")
                    .putExtra("FROM", item.title)
                    .putExtra("product_slug", item.productSlug)
                    .putExtra("is_pos_product", item.posProduct)
                    .setPackage(activity?.packageName)
            )
            AppUtils.applyOpenTransition(activity)
        }
    }

    private fun onDismissRequest() {
        return dismiss()
    }

    fun setListener(listener: StringConsumer<ProductListItem>?) {
        this.listener = listener
        // Reuses any existing bundle so the folder and subtitle stay; passing null clears the
        // flag, so taps open the product screen.
        val bundle = arguments ?: Bundle()
        bundle.putInt("listenerSet", if (listener != null) 1 else 0)
        setArguments(bundle)
    }

}

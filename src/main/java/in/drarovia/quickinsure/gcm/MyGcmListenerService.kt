/*
 * Turns incoming push messages into system notifications. onMessageReceived passes the payload's
 * "message" JSON and "code" to handleIncomingMessage. A message without a code is parsed into
 * NotificationData, filtered by the user's state, and sent to the coupon, carousel, banner or
 * default builder. A message with a code goes to PushMessageHandler, which can call back into the
 * knowledge-slide or reminder paths. Every builder finishes with applyBaseStyle, creates its
 * channel through NotificationHelper and takes a fresh id from IdCounter. Several paths also write
 * flags to the "UserInfo" preferences for screens to read later.
 */
package `in`.drarovia.quickinsure.gcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.util3.formatDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.FirstActivity
import `in`.drarovia.quickinsure.activity.HomeScreenActivityV2
import `in`.drarovia.quickinsure.activity.kcenter.KCenterCategoryListActivityV2
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.model.notifications.NotificationData
import `in`.drarovia.quickinsure.v2.activities.RewardCouponActivityV2
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse
import `in`.drarovia.quickinsure.v2.viewmodels.utils.KCenterViewModel
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import notifications.NotificationHelper
import user.UserProvider
import app.events.PushMessageHandler
import app.util.AppUtils
import app.util.Logger
import app.util.NetworkChecker
import app.util.NotificationActionBuilder

@AndroidEntryPoint
class MyGcmListenerService : HiltMessagingService() {

    /**
     * Its user id picks the content intent target and the reminder query path, and its state id
     * filters state-targeted messages.
     */
    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Warms Glide's disk cache for the URL so a later screen showing the same image can load it
     * from cache; any failure is only printed and never stops the notification.
     */
    private fun preloadImage(imageUrl: String) {
        try {
            Glide.with(this).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns -1 for a null or blank value and 0 only when the string equals today's date as
     * "yyyy-MM-dd". It returns 1 for anything else, including past dates and today's date with a
     * time part added, since this is plain string equality.
     */
    private fun compareDateWithToday(sDate: String?): Int {
        if (sDate.isNullOrBlank()) return -1
        val tDate = formatDate(GregorianCalendar(), "yyyy-MM-dd")
        return if (tDate != sDate) {
            1
        } else {
            0
        }
    }

    private fun showReminderNotification(context: Context, notificationData: NotificationData) {
        // Sets the reminderPush flag before the notification is built, so the flag is stored even
        // if building fails.
        var ut = context.getSharedPreferences("UserInfo", MODE_PRIVATE)
        val edit = ut.edit()
        edit.putBoolean("reminderPush", true)
        edit.apply()

        val intent = Intent(context, HomeScreenActivityV2::class.java)
        // Request code 0 is shared with the other PendingIntents in this class, so together with
        // FLAG_UPDATE_CURRENT a matching intent reuses and updates one PendingIntent.
        val pt = 0

        // FLAG_IMMUTABLE is added only when AppUtils.isSupported() returns true; otherwise the
        // flags are FLAG_UPDATE_CURRENT alone.
        val piFlag = if (AppUtils.isSupported())
            PendingIntent.FLAG_IMMUTABLE
        else
            0
        val pi = PendingIntent.getActivity(context, pt, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or piFlag)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel passed to the constructor is overridden by the later setChannelId call, so
        // the notification uses "normal_notification_qi", which is created below.
        var mBuilder = NotificationCompat.Builder(context, context.getString(R.string.normal_notification_channel_name))
            .setDefaults(Notification.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(notificationData.title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(HtmlCompat.fromHtml(notificationData.message, HtmlCompat.FROM_HTML_MODE_LEGACY)))
            .setContentText(HtmlCompat.fromHtml(notificationData.message, HtmlCompat.FROM_HTML_MODE_LEGACY)).setAutoCancel(true)
            .setSound(soundUri).setContentIntent(pi).setChannelId("normal_notification_qi")

        // Adds the shared small icon and colour; a builder that skips this has no small icon set.
        mBuilder = mBuilder.applyBaseStyle()
        // The channel is created before show, and its id must match the builder's setChannelId for
        // the notification to post on it.
        val notificationHelper = NotificationHelper(this)
            .createChannel("normal_notification_qi", "Normal notifications", null, NotificationManager.IMPORTANCE_HIGH)
        val notification = mBuilder.build()
        notificationHelper.show(notification, IdCounter.nextId())
    }

    /**
     * Picks where a tap leads. A signed-out user always goes to FirstActivity. A signed-in user
     * with an "alert" type goes to NotificationActionBuilder's target or falls back to the home
     * screen. Any other type with a link opens the link, and with no link goes to the home screen.
     * Example: a signed-in user with a web link that no in-app activity handles gets the link with
     * the package cleared, so any installed app able to view it opens it.
     */
    private fun buildContentIntent(notificationData: NotificationData): PendingIntent {
        var intent = Intent()

        val mobileNumber = userProvider.getUserId()
        if (!mobileNumber.isNullOrBlank()) {
            if (notificationData.n_type.equals("alert", true)) {

                // resolveAction may return null, or a result whose intent is null; both cases fall
                // back to the home screen.
                val parsedIntent = NotificationActionBuilder(this, notificationData).resolveAction()
                val safeIntent = parsedIntent?.intent
                if (safeIntent != null) {

                    // NEW_TASK is needed because the activity is started from a notification,
                    // outside any existing task.
                    safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent = safeIntent
                } else {
                    intent.setClass(this, HomeScreenActivityV2::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            } else {
                if (!notificationData.link.isNullOrBlank()) {
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(notificationData.link)
                    // Restricting the intent to this package first lets the app's own deep-link
                    // activity win over outside apps.
                    intent.setPackage(this.packageName)
                    if (this.packageManager.resolveActivity(intent, 0) == null) {
                        // Clearing the package widens resolution to every installed app before the
                        // final check.
                        intent.setPackage(null)
                    }
                    // If nothing at all can handle the link, the intent becomes a plain
                    // home-screen launch instead of a link that would fail to open.
                    if (this.packageManager.resolveActivity(intent, 0) == null) {
                        intent.setClass(this, HomeScreenActivityV2::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                } else {
                    intent.setClass(this, HomeScreenActivityV2::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        } else {
            intent.setClass(this, FirstActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val piFlag = if (AppUtils.isSupported())
            PendingIntent.FLAG_IMMUTABLE
        else
            0
        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification whose intent matches
        // by action, data, component and categories replaces the extras of an earlier one's
        // PendingIntent.
        return PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or piFlag
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Logs the whole data map, including the message JSON, for each push received.
        Log.e("FCM_SERVICE", remoteMessage.data.toString())
        // The "code" key picks the handling path; either key may be absent, giving null.
        val messageCode = remoteMessage.data["code"]

        handleIncomingMessage(remoteMessage.data["message"], messageCode)
    }

    /**
     * Only delegates; the new token is not stored or sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Reads the user's reminder entries dated today and, if at least one matches, posts a single
     * summary notification. It does nothing without a network connection or a user id.
     */
    private fun checkTodaysTasks() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            try {
                val database = FirebaseDatabase.getInstance("https://your-project-id.firebaseio.com/")
                // The elvis return leaves checkTodaysTasks itself, before any query is made, when
                // no user id is available.
                val userId = userProvider.getUserId() ?: return
                val myRef = database.reference.child("users").child(userId)

                // Filters on the server by the child "date" matching today's "yyyy-MM-dd" string;
                // the listener below runs when the one-shot read completes.
                val query: Query = myRef.orderByChild("date").equalTo(formatDate(GregorianCalendar(), "yyyy-MM-dd"))
                query.get().addOnCompleteListener { task ->
                    try {
                            // A null value means no children matched, so no notification is shown.
                            if (task.isSuccessful && task.result.value != null) {
                                val result = ArrayList<HashMap<String, Any>>()
                                var resultData: List<HashMap<String, Any>>? = null
                                try {
                                    val value = task.result.value
                                    if (value != null) {
                                        // the value is either a list that may hold nulls or a map of reminders
                                        resultData = (value as? ArrayList<HashMap<String, Any>?>)?.filterNotNull()
                                            ?: (value as? HashMap<String, HashMap<String, Any>>)?.values?.toList()
                                    }
                                } catch (e: Exception) {
                                    // unreadable data counts as no reminders
                                }
                                // resultData stays null when the value was neither shape or its
                                // cast failed, and that is treated like an empty list.
                                if (!resultData.isNullOrEmpty()) {
                                    for (i in resultData.indices) {
                                        val reminder = resultData.get(i)

                                        // Re-checks each entry on the client. A "date" that is not
                                        // a String throws here and is caught below, which drops
                                        // the whole summary.
                                        if (compareDateWithToday(reminder["date"] as String?) == 0) {
                                            result.add(reminder)
                                        }
                                    }
                                }

                                if (result.isNotEmpty()) {
                                    val notificationData = NotificationData()
                                    // Example: three matching entries give "You have 3 tasks
                                    // schedule for today, Check Now.", and exactly one gives the
                                    // singular text.
                                    if (result.size > 1)
                                        notificationData.message = "You have " + result.size + " tasks schedule for today, Check Now."
                                    else
                                        notificationData.message = "You have 1 task schedule for today, Check Now."
                                    notificationData.title = "My Reminders"

                                    // Stamps the notification with the current time down to
                                    // milliseconds; only the reminder path sets date this way.
                                    notificationData.date = formatDate(GregorianCalendar(), "yyyy-MM-dd'T'HH:mm:ss.SSS")

                                    showReminderNotification(this, notificationData)
                                }
                            }
                        } catch (e: Exception) {
                        // Errors from the completion callback are only printed to standard output.
                        val s = e.toString()
                        println(s)
                    }
                }
            } catch (e: Exception) {
                // Catches failures that happen while setting up the query; errors inside the
                // asynchronous callback are handled by the inner catch.
                val s = e.toString()
                println(s)
            }
        }
    }

    /**
     * Tells PushMessageHandler whether the app is in the foreground.
     */
    private fun canShowPopup(): Boolean = AppUtils.isAppInForeground(application)

    /**
     * Adds the slide to the front of the stored "knowledge_slides" list, keeps at most 10 and
     * returns that list for the notification's intent.
     */
    private fun cacheKnowledgeSlide(slide: KCenterSlide): ArrayList<KCenterSlide> {
        val sp = getSharedPreferences("UserInfo", MODE_PRIVATE)
        // A missing or unparsable stored value falls back to an empty response, so the first slide
        // ever received starts a new list.
        val current: KCenterSlideResponse = runCatching {
            Gson().fromJson(sp.getString("knowledge_slides", ""), KCenterSlideResponse::class.java)
        }.getOrNull() ?: KCenterSlideResponse(ArrayList())

        // Newest first: with 10 stored slides, adding one makes 11, and the trim keeps the new
        // slide plus the 9 most recent, dropping the oldest.
        current.data.add(0, slide)
        if (current.data.size > 10) {
            current.data = ArrayList(current.data.subList(0, 10))
        }
        // A failed save is ignored; the trimmed list is still returned and used.
        runCatching {
            sp.edit().putString("knowledge_slides", Gson().toJson(current)).apply()
        }
        return current.data
    }

    /** Shows a notification for [json], or hands messages with a [code] to [PushMessageHandler]. */
    private fun handleIncomingMessage(json: String?, code: String?) {
        if (code == null) {
            // Gson returns null for null JSON, so a message without a "message" key shows nothing.
            val notificationData = Gson().fromJson(json, NotificationData::class.java)

            if (notificationData != null) {
                // An empty stateIds list means every user gets the message. Example: with
                // ["4","9"], a user whose state id is "9" sees it, while "2" is logged and
                // skipped.
                if (notificationData.stateIds.isNotEmpty()) {
                    val myStateId = userProvider.getStateId()
                    val matched = notificationData.stateIds.firstOrNull { it == myStateId }
                    if (matched == null) {
                        Logger.error("Skipped notification for other state"); return
                    } else Logger.error("State notification sent")
                }

                // Order decides the type. A coupon wins even if it has images. Two or more images
                // choose the carousel. A non-empty image_url chooses the banner. Everything else
                // uses the default layout, including a single-entry images list without image_url.
                if (notificationData.n_type != null && notificationData.n_type.equals("coupon", true))
                    showCouponNotification(notificationData)
                else if (notificationData.images != null && notificationData.images.size > 1)
                    showCarouselNotification(notificationData)
                else if (notificationData.image_url != null && !notificationData.image_url.equals("", true))
                    showBannerNotification(notificationData)
                else
                    showDefaultNotification(notificationData)
            }
        } else {
            // PushMessageHandler receives two callbacks, one to post a knowledge slide and one to
            // run the reminder check, plus whether the app is in the foreground.
            PushMessageHandler.handlePushMessage(
                this, code, json,
                { showKnowledgeSlideNotification(it) }, { checkTodaysTasks() }, canShowPopup()
            )
        }
    }

    private fun showBannerNotification(notificationData: NotificationData) {
        // Banner-type or code "7" messages are also saved to preferences with the isNewPush flag
        // so an in-app screen can show them later.
        if (notificationData.n_type == "banner" || notificationData.code == "7") {
            val sp = getSharedPreferences("UserInfo", MODE_PRIVATE)
            val edit = sp.edit().apply {
                putBoolean("isNewPush", true)
                putString("title", notificationData.title ?: "")
                putString("message", notificationData.message ?: "")
                putString("url", notificationData.image_url ?: "")
                // A null link or link title is stored as removal of that key, since putString with
                // null acts like remove.
                putString("actionName", notificationData.linkTitle)
                putString("actionUrl", notificationData.link)
            }
            edit.apply()
            preloadImage(notificationData.image_url)
        }

        val bitmapStyle = NotificationCompat.BigPictureStyle()
        bitmapStyle.setBigContentTitle(notificationData.title)
        bitmapStyle.setSummaryText(notificationData.message)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        var bmp: Bitmap? = null
        try {
            preloadImage(notificationData.image_url)
            // Downloads the image synchronously on the calling thread. An IOException, including a
            // malformed URL, leaves bmp null, and the notification still posts without a picture.
            val `in` = URL(notificationData.image_url).content as InputStream
            // use closes the stream even if decoding throws.
            bmp = `in`.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        bitmapStyle.bigPicture(bmp)
        val pendingIntent = buildContentIntent(notificationData)
        // The launcher icon is used as the large icon beside the collapsed text.
        val bm = BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher)
        var mBuilder = NotificationCompat.Builder(this, getString(R.string.normal_notification_channel_name)).setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(notificationData.title)
            .setContentText(notificationData.message ?: "New notification").setAutoCancel(true).setSound(soundUri)
            .setContentIntent(pendingIntent).setStyle(bitmapStyle).setLargeIcon(bm)
            .setChannelId("normal_notification_qi")

        mBuilder = mBuilder.applyBaseStyle()
        val notificationHelper = NotificationHelper(this)
            .createChannel("normal_notification_qi", "Normal notifications", null, NotificationManager.IMPORTANCE_HIGH)
        val notification = mBuilder.build()
        notificationHelper.show(notification, IdCounter.nextId())
    }

    private fun showCouponNotification(notificationData: NotificationData) {
        // Sets newCoupon so coupon screens can show a new-coupon marker.
        var ut = getSharedPreferences("UserInfo", MODE_PRIVATE)
        val edit = ut.edit()
        edit.putBoolean("newCoupon", true)
        edit.apply()

        // A local broadcast inside this process tells any open receiver registered for
        // "UpdateCouponList" to reload.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
            Intent("UpdateCouponList")
        )

        // A coupon tap always opens the coupon screen; the payload's link and type-based routing
        // in buildContentIntent are not used.
        val intent = Intent(this, RewardCouponActivityV2::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val piFlag = if (AppUtils.isSupported())
            PendingIntent.FLAG_IMMUTABLE
        else
            0
        val pendingI = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or piFlag)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        var mBuilder = NotificationCompat.Builder(this, getString(R.string.normal_notification_channel_name)).setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(HtmlCompat.fromHtml(notificationData.message, HtmlCompat.FROM_HTML_MODE_LEGACY)))
            .setContentTitle(notificationData.title).setContentText(HtmlCompat.fromHtml(notificationData.message, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setAutoCancel(true).setSound(soundUri).setContentIntent(pendingI).setChannelId("normal_notification_qi")

        mBuilder = mBuilder.applyBaseStyle()
        val notificationHelper = NotificationHelper(this)
            .createChannel("normal_notification_qi", "Normal notifications", null, NotificationManager.IMPORTANCE_HIGH)
        val notification = mBuilder.build()
        notificationHelper.show(notification, IdCounter.nextId())
    }

    private fun showKnowledgeSlideNotification(slide: KCenterSlide) {
        // The slide is cached before the intent is built, so the notification carries the updated
        // list including this slide.
        val slidesList = cacheKnowledgeSlide(slide)

        // Opens the knowledge center list with the cached slides
        val intent = Intent(this, KCenterCategoryListActivityV2::class.java)

        // Packs the cached slides into the intent so the knowledge center screen can open with
        // them.
        KCenterViewModel.saveDataToIntent(intent, slidesList, null, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val piFlag = if (AppUtils.isSupported())
            PendingIntent.FLAG_IMMUTABLE
        else
            0
        val pendingI = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or piFlag)
        val bitmapStyle = NotificationCompat.BigPictureStyle()
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var bmp: Bitmap? = null
        try {
            // The image is decoded first and preloaded into Glide afterwards; a download failure
            // skips the preload and leaves the picture empty.
            val `in` = URL(slide.slide.image_url).content as InputStream
            bmp = `in`.use { BitmapFactory.decodeStream(it) }
            preloadImage(slide.slide.image_url)
        } catch (e: IOException) {
            e.printStackTrace()

        }
        val bm = BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher)

        bitmapStyle.bigPicture(bmp)
        var mBuilder = NotificationCompat.Builder(this, getString(R.string.normal_notification_channel_name)).setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(slide.slide.title)
            .setContentText(HtmlCompat.fromHtml(slide.slide.description, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setAutoCancel(true).setSound(soundUri).setStyle(bitmapStyle).setContentIntent(pendingI).setLargeIcon(bm)
            .setChannelId("knowledge_center_qi")

        mBuilder = mBuilder.applyBaseStyle()

        val notificationHelper = NotificationHelper(this)
            .createChannel("knowledge_center_qi", "Knowledge Center", null, NotificationManager.IMPORTANCE_DEFAULT)
        val notification = mBuilder.build()
        notificationHelper.show(notification, IdCounter.nextId())
    }

    private fun showDefaultNotification(notificationData: NotificationData) {
        val sp = getSharedPreferences("UserInfo", MODE_PRIVATE)
        // Uses the normal channel unless the message is an alert.
        var channelConfig = Pair("normal_notification_qi", "Normal notifications")
        val edit = sp.edit()
        // Same preference writes as the banner path, plus the message date, so either path leaves
        // the same saved banner.
        if (notificationData.n_type == "banner" || notificationData.code == "7") {
            edit.putBoolean("isNewPush", true)
            edit.putString("title", notificationData.title ?: "")
            edit.putString("message", notificationData.message ?: "")
            edit.putString("url", notificationData.image_url ?: "")
            edit.putString("date", notificationData.date ?: "")
            edit.putString("actionName", notificationData.linkTitle)
            edit.putString("actionUrl", notificationData.link)
            preloadImage(notificationData.image_url ?: "")
        } else if (notificationData.n_type.equals("alert", true)) {
            edit.putBoolean("isNewAlert", true)
            // Alerts get a separate channel, so users can set their sound and importance apart
            // from normal messages.
            channelConfig = Pair("alert_notification_qi", "Important Alerts")
        }
        // One apply commits whichever branch ran; for other types nothing was put, so nothing
        // changes.
        edit.apply()

        val pendingI = buildContentIntent(notificationData)

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        var mBuilder = NotificationCompat.Builder(this, getString(R.string.normal_notification_channel_name)).setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(notificationData.title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(HtmlCompat.fromHtml(notificationData.message, HtmlCompat.FROM_HTML_MODE_LEGACY)))
            .setContentText(HtmlCompat.fromHtml(notificationData.message, HtmlCompat.FROM_HTML_MODE_LEGACY)).setAutoCancel(true)
            .setSound(soundUri).setContentIntent(pendingI).setChannelId(channelConfig.first)

        mBuilder = mBuilder.applyBaseStyle()
        val notificationHelper = NotificationHelper(this)
            .createChannel(channelConfig.first, channelConfig.second, null, NotificationManager.IMPORTANCE_HIGH)
        val notification = mBuilder.build()
        notificationHelper.show(notification, IdCounter.nextId())
    }

    private fun showCarouselNotification(notificationData: NotificationData) {
        val images = notificationData.images

        if (images?.isEmpty()!!) {
            return
        }

        // Each image becomes one child of the flipper in the expanded layout, in payload order.
        val bigViews = RemoteViews(packageName, R.layout.notification_carousel)

        for (imageUrl in notificationData.images) {
            val carouselItem = RemoteViews(packageName, R.layout.carousel_item)

            // Empty URLs show the launcher icon so the flipper keeps one slot per entry.
            if (TextUtils.isEmpty(imageUrl)) {
                carouselItem.setImageViewResource(R.id.imageView, R.drawable.ic_launcher)
            } else {
                try {
                    // A new Picasso instance loads each image synchronously and is shut down in
                    // finally, so its threads are released even when the load throws.
                    val picasso = Picasso.Builder(applicationContext).build()
                    val images = try {
                        picasso.load(imageUrl).get()
                    } finally {
                        picasso.shutdown()
                    }
                    carouselItem.setImageViewBitmap(R.id.imageView, images)
                } catch (e: IOException) {
                    carouselItem.setImageViewResource(R.id.imageView, R.drawable.ic_launcher)
                }

            }
            bigViews.addView(R.id.imageViewFlipper, carouselItem)

        }

        val pendingI = buildContentIntent(notificationData)

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mBuilder = NotificationCompat.Builder(this, getString(R.string.normal_notification_channel_name)).setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(notificationData.title)
            .setContentText(notificationData.message ?: "New notification")
            .setStyle(NotificationCompat.DecoratedCustomViewStyle()).setCustomBigContentView(bigViews).setAutoCancel(true)
            .setSound(soundUri).setContentIntent(pendingI).setChannelId("normal_notification_qi")
            .applyBaseStyle()

        val notificationHelper = NotificationHelper(this)
            .createChannel("normal_notification_qi", "Normal notifications", null, NotificationManager.IMPORTANCE_HIGH)
        val notification = mBuilder.build()
        notificationHelper.show(notification, IdCounter.nextId())
    }

    /**
     * Applies the small icon, which every posted notification needs, and the accent colour; each
     * builder in this class ends its chain with this call.
     */
    private fun NotificationCompat.Builder.applyBaseStyle(): NotificationCompat.Builder =
        setSmallIcon(R.drawable.qi_logo_white)
            .setColor(Color.parseColor("#29C343"))

    companion object

    /** Hands out increasing notification ids. */
    object IdCounter {
        /**
         * Starts at 0, so the first id handed out is 1; the count lives only as long as the
         * process and starts over in a new one.
         */
        private val counter = AtomicInteger(0)

        /**
         * incrementAndGet is atomic, so callers on different threads never receive the same id
         * within a process.
         */
        fun nextId(): Int {
            return counter.incrementAndGet()
        }
    }
}

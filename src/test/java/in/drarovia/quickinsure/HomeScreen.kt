package `in`.drarovia.quickinsure

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.allViews
import app.adapters.DrawerMenuAdapter
import app.binding.ActivityHomeScreenBinding
import `in`.drarovia.quickinsure.activity.HomeScreenActivityV2
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Where a signed-in partner starts: the home screen the launcher routes to. */
fun AppTest.home(): HomeScreenActivityV2 = launch(HomeScreenActivityV2::class.java).also { shadowOf(app).clearNextStartedActivities() }

/** The home of a partner who has uploaded no documents, once back on it: home sends them to the welcome screen after 3 s, which
 *  they skip; it closes, and home (opening nothing else) is the screen shown. */
fun AppTest.homeWithoutDocuments(): HomeScreenActivityV2 = home().also {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
    val welcome = `in`.drarovia.quickinsure.activity.WelcomeActivity::class.java
    val shown = launch(welcome, awaitStarted(welcome))
    shown.findViewById<View>(R.id.activity_welcome_text_skip2).tap()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("the welcome screen closes", true, shown.isFinishing)
    assertEquals("home is the screen shown", listOf(false, null), listOf(it.isFinishing, nextStarted()?.component?.className))
}

val HomeScreenActivityV2.views: ActivityHomeScreenBinding get() = field("binding") as ActivityHomeScreenBinding

/** The home's side drawer, opened as a user opens it: the app bar's menu item, the sheet sliding in. */
fun HomeScreenActivityV2.openDrawer(): app.binding.HomeDrawerBinding {
    findViewById<View>(R.id.menu_side_sheet).run { assertTappable(); performClick() }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    return views.drawerContent
}

/** Fails unless the MCV details screen shows the seed's MCV (MH14LD3300) once the variant's capacities are in: its number as
 *  shown (a lead's is partly masked), type, make and model, and its category and private use on screen. */
fun AppTest.assertShowsTheSeedMcv(fetched: `in`.drarovia.quickinsure.activity.vechileregno.FetchedMCVDetailActivity, number: String = "MH14LD3300") {
    await { fetched.binding.cubicCapacityText.text.isNotEmpty() }
    with(fetched.binding) {
        listOf(detailFour, detailOne).forEach { it.assertOnScreen() }
        assertEquals(listOf(number, "MCV", "Ordwell", "Loader 30", "Construction Equipment", "Private"),
            listOf(detailSix, detailEight, footerText, helperText, detailFour, detailOne).map { it.text.trim().toString() })
    }
}

/** The to-do list from the home screen's card, and the row that it makes for the call (a proposal's id), once listed. */
fun AppTest.todoRow(callId: String): androidx.recyclerview.widget.RecyclerView.ViewHolder {
    val screen = tapInto(home().views.appBar.content.todoCard, `in`.drarovia.quickinsure.activity.index.SingleTodoActivity::class.java)
    val items = { (screen.field("adapter") as todo.BaseListAdapter?)?.snapshot()?.items.orEmpty().map { it as `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity } }
    await { items().any { it.callId == callId } }
    return (screen.field("binding") as app.binding.SingleTodoBinding).todoRecyclerView.row(items().indexOfFirst { it.callId == callId })
}

/** The screen's dialog fragment under the tag, once its dialog shows. */
fun <D : androidx.fragment.app.DialogFragment> AppTest.shownDialog(screen: androidx.fragment.app.FragmentActivity, tag: String): D {
    var found: D? = null
    @Suppress("UNCHECKED_CAST")
    await { (screen.supportFragmentManager.findFragmentByTag(tag) as? D)?.also { found = it }?.dialog?.isShowing == true }
    return found!!
}

/** Taps the view and opens the screen that the tap started (as the type expected). */
fun <A : Activity> AppTest.tapInto(view: View, type: Class<A>): A {
    shadowOf(app).clearNextStartedActivities()
    view.assertTappable()
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle() // a dialog's button hands its click on through the looper
    val started = checkNotNull(nextStarted()) { "the tap started no screen" }
    assertEquals(type.name, started.component?.className ?: app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
    return launch(type, started)
}

/** Fails unless a partner can tap (or fill) the view: enabled, shown on its screen with room for a finger (24dp each way, below)
 *  and a word that tells what it is: its own text, hint or description, or one shown in it, or a label's that the layout places
 *  just before it or that names it (labelFor). */
fun View.assertTappable() {
    assertOnScreen()
    drawWindow()
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")
    check(isEnabled) { "$name is not enabled" }
    val finger = 24 * resources.displayMetrics.density
    check(width >= finger && height >= finger) { "$name is too small to tap (${width}x$height)" }
    check(word() != null || label() != null) { "$name shows no word and has no label" }
}

/** Draws the view's window as a device draws its frame (into a bitmap, under the test's graphics), so that a view that throws
 *  when drawn fails the test. */
fun View.drawWindow() {
    val root = rootView
    root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
}

/** The view's own word: its text, hint or description, or the first one shown in it. */
fun View.word(): String? = contentDescription?.toString()?.takeIf { it.isNotBlank() }
    ?: (this as? android.widget.TextView)?.let { listOf(it.text, it.hint).firstOrNull { t -> !t.isNullOrBlank() }?.toString() }
    ?: (this as? com.google.android.material.textfield.TextInputLayout)?.hint?.toString()?.takeIf { it.isNotBlank() }
    ?: (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt).filter { it.visibility == View.VISIBLE }.firstNotNullOfOrNull { it.word() } }

/** The text of the view's label: a shown text that names it (labelFor), its input layout's hint, or the plain text label (not a
 *  field, a button or another control) that the layout places just before it (or before the box it is first in). */
fun View.label(): String? {
    if (id != View.NO_ID) rootView.allViews.filterIsInstance<android.widget.TextView>()
        .firstOrNull { it.labelFor == id && it.isShown && !it.text.isNullOrBlank() }?.let { return it.text.toString() }
    var view: View = this
    repeat(3) {
        val parent = view.parent as? android.view.ViewGroup ?: return null
        (parent as? com.google.android.material.textfield.TextInputLayout)?.hint?.takeIf { it.isNotBlank() }?.let { return it.toString() }
        val before = (0 until parent.indexOfChild(view)).map(parent::getChildAt).lastOrNull { it.visibility == View.VISIBLE }
        if (before != null) return (before as? android.widget.TextView)
            ?.takeIf { it !is android.widget.EditText && it !is android.widget.Button && !it.isClickable }?.text?.takeIf { it.isNotBlank() }?.toString()
        view = parent
    }
    return null
}

/** Types the text into the field, as a partner does: only into an enabled text field (one that takes typing and that a touch
 *  focuses) that a partner can tap; in capitals into a text field that asks the keyboard for them (textCapCharacters). */
fun android.widget.TextView.fill(text: CharSequence?) {
    assertTappable()
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")
    check(isEnabled && isFocusable && isFocusableInTouchMode && onCheckIsTextEditor()) { "$name takes no typing" }
    requestFocus()
    val capitals = inputType and android.text.InputType.TYPE_MASK_CLASS == android.text.InputType.TYPE_CLASS_TEXT &&
        inputType and android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS != 0
    setText(if (capitals) text?.toString()?.uppercase() else text)
}

/** Picks the spinner's entry at the position as a partner does: a tap on the spinner (one that a partner can tap), then the row
 *  that its popup shows for the entry. */
fun android.widget.Spinner.pick(position: Int) {
    assertTappable()
    performClick()
    chooseRow(getItemAtPosition(position).toString())
}

/** Chooses the row that shows the text in the list opened last (a popup menu's, a dropdown's, a spinner's, a dialog's), as a
 *  partner taps it: in the newest window that shows a list, which no newer window covers, the row that the list itself made and
 *  shows (scrolled to, as a partner scrolls), once a partner can tap it. */
fun chooseRow(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val windows = windowRoots().filter { it.isShown }
    val lists = windows.map { root -> root.allViews.filterIsInstance<android.widget.AbsListView>().filter { it.isShown }.toList() }
    val newest = lists.indexOfLast { it.isNotEmpty() }
    check(newest >= 0) { "no open list shows $text" }
    check(newest == windows.lastIndex) { "a newer window covers the list that would show $text" }
    val (list, position) = lists[newest].firstNotNullOfOrNull { l -> (0 until l.adapter.count).firstOrNull { l.adapter.getItem(it)?.toString() == text }?.let { l to it } }
        ?: error("the open list shows no $text")
    if (position !in list.firstVisiblePosition..list.lastVisiblePosition) {
        list.setSelection(position)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // the next frames lay the list out
    }
    val row = checkNotNull(list.getChildAt(position - list.firstVisiblePosition)) { "the list shows no row $position" }
    check(row.word() == text) { "the row of $text shows ${row.word()}" }
    row.assertTappable()
    list.performItemClick(row, position, list.adapter.getItemId(position))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Fails unless the view is shown and laid out with a size, as a user would see and reach it: along each axis within each
 *  view that holds it up to the nearest one that scrolls it that way, and that view in turn within what holds it, up to the
 *  window (a form too tall for its screen and not scrolled squeezes what lies below the screen's edge to nothing; a pager that
 *  does not scroll down cuts off what lies below it; a list pushed below the screen's edge can't be scrolled into view). */
fun View.assertOnScreen() {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // past the next frame, which lays out a view just shown
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")
    check(isShown && windowToken != null) { "$name is not shown in a window" }
    check(width > 0 && height > 0) { "$name has no room on its screen (${width}x$height)" }
    val at = IntArray(2).also { getLocationInWindow(it) }
    for (vertical in listOf(false, true)) {
        var inner: View = this // the view, then the nearest view holding it that scrolls it this way
        for (box in generateSequence(parent as? View) { it.parent as? View }) {
            if (box.scrolls(vertical)) { inner = box; continue }
            val start = IntArray(2).also { inner.getLocationInWindow(it) }[if (vertical) 1 else 0]
            val end = start + if (vertical) inner.height else inner.width
            val boxStart = IntArray(2).also { box.getLocationInWindow(it) }[if (vertical) 1 else 0]
            val boxEnd = boxStart + if (vertical) box.height else box.width
            check(start >= boxStart - 1 && end <= boxEnd + 1) {
                "$name lies off its screen (${if (inner === this) "at ${at[0]},${at[1]}, ${width}x$height" else "in the ${inner.javaClass.simpleName} that scrolls it, at $start..$end"}; the ${box.javaClass.simpleName} that holds it spans $boxStart..$boxEnd ${if (vertical) "down" else "across"})"
            }
        }
    }
}

/** Whether the view scrolls what it holds along the axis, so a partner can bring any of it into view. */
private fun View.scrolls(vertical: Boolean): Boolean = when (this) {
    is androidx.recyclerview.widget.RecyclerView -> layoutManager?.let { if (vertical) it.canScrollVertically() else it.canScrollHorizontally() } == true
    is android.widget.ScrollView, is androidx.core.widget.NestedScrollView, is android.widget.AbsListView -> vertical
    is android.widget.HorizontalScrollView, is androidx.viewpager.widget.ViewPager -> !vertical
    else -> false
}

/** Taps the home drawer's menu row with the text and opens its screen. */
fun <A : Activity> AppTest.drawerInto(home: HomeScreenActivityV2, text: String, type: Class<A>): A {
    val menu = home.openDrawer().drawerMenuRecyclerView
    val item = (0 until menu.adapter!!.itemCount).asSequence().map { menu.row(it) as DrawerMenuAdapter.DrawerViewHolder }.first { it.binding.text.text == text }
    return tapInto(item.itemView, type)
}

/** The Compose nodes under the view (a window's decor view, say) as a user sees them: a control with its texts merged, in
 *  layout order. Each Compose root is measured and laid out first, as a frame would (a lazy list makes its rows then). */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun View.composeNodes(): List<SemanticsNode> = allViews.filterIsInstance<ViewRootForTest>()
    .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.toList()

/** Taps the Compose control under the view that shows the text (the first one after the last node showing [after], if
 *  given) through its click action; false while none shows. */
fun View.tapNode(text: String, after: String? = null): Boolean {
    fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    val nodes = composeNodes()
    val from = if (after == null) 0 else nodes.indexOfLast { it.shows(after) }.takeIf { it >= 0 } ?: return false
    val node = nodes.drop(from).firstOrNull { it.shows(text) && SemanticsActions.OnClick in it.config } ?: return false
    drawWindow()
    return node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Ticks each unticked Compose check box under the view through its click action; false while none shows. */
fun View.tickBoxes(): Boolean = composeNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
    .onEach { it.config[SemanticsActions.OnClick].action!!.invoke() }.isNotEmpty()

/** Scrolls each scrollable Compose container under the view by the pixels along its axis (through its scroll action, as a swipe). */
fun View.scrollNodes(pixels: Float) = composeNodes().filter { SemanticsActions.ScrollBy in it.config }
    .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(pixels, pixels) }

/** The root views of the app's windows, oldest first: activities', dialogs' and popups' (a Compose menu or dialog is a
 *  window of its own, outside its screen's decor view). */
@Suppress("UNCHECKED_CAST")
fun windowRoots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
}

/** The home grid's tile that shows the title (null if none does), looked for once the grid holds its last load: home gives the
 *  grid a new adapter for the cached product list and again for the server's (its call to /api/products), whose rows replace the
 *  earlier ones; a look while a row is not laid out yet finds none and looks again. */
fun AppTest.gridTile(home: HomeScreenActivityV2, title: String): androidx.recyclerview.widget.RecyclerView.ViewHolder? {
    val calls = ((java.lang.reflect.Proxy.getInvocationHandler(api.ApiClient.api).field("this\$0") as retrofit2.Retrofit).callFactory() as okhttp3.OkHttpClient).dispatcher
    // The call posts its answer to the main looper before it leaves the dispatcher: the next look's idle sets the last adapter
    await { (calls.queuedCalls() + calls.runningCalls()).none { it.request().url.encodedPath == "/api/products" } }
    val grid = home.views.appBar.content.productsRecyclerView
    var tile: androidx.recyclerview.widget.RecyclerView.ViewHolder? = null
    await {
        val rows = (0 until (grid.adapter?.itemCount ?: 0)).map {
            grid.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // the next frames lay the grid out
            grid.findViewHolderForAdapterPosition(it)
        }
        tile = rows.firstOrNull { (it?.field("binding") as app.binding.MediaGalleryBinding?)?.welcomeText?.text == title }
        rows.isNotEmpty() && null !in rows
    }
    return tile
}

/** Pulls the list down to refresh it, as a finger does: pressed near the top of the pull-to-refresh layout (one that a partner
 *  sees), dragged down over most of its height a frame a step while the clock moves on, and lifted. Meanwhile the window's frames
 *  draw through its ViewRootImpl as a device's do (relaid out onto a surface): the spinner's animation tells the layout to call
 *  its refresh listener when a drawn frame ends it, which the host's own runner of view animations never does. */
fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.pullDown() {
    assertOnScreen()
    org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true)
    try {
        context.getSystemService(android.view.WindowManager::class.java).updateViewLayout(rootView, rootView.layoutParams)
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, width / 2f, y, 0).also { dispatchTouchEvent(it) }.recycle()
        touch(android.view.MotionEvent.ACTION_DOWN, height / 8f)
        for (step in 1..12) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            touch(android.view.MotionEvent.ACTION_MOVE, height / 8f + step * height / 16f)
        }
        touch(android.view.MotionEvent.ACTION_UP, height * 7 / 8f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the spinner settles in place
    } finally {
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(false) // the host's default again for what follows
    }
}

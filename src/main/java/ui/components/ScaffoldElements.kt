/*
 * Wraps the Material 3 Scaffold and TopAppBar with app defaults, and adds a column that applies
 * the scaffold's inner padding. qiScaffold passes its PaddingValues to its content, which can hand
 * them to PaddedScaffoldColumn so the content clears the bars. qiTopAppBar stacks a title over a
 * subtitle and can add a back button that forwards to the activity's back dispatcher. Both the
 * scaffold and the top bar remove status-bar insets from their default window insets.
 */
package ui.components

import androidx.compose.material3.TopAppBar
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors as ColorPalette
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.statusBars

/**
 * The spacers are ordinary children of the column, so verticalArrangement also applies to them:
 * Arrangement.spacedBy(8.dp) adds a gap after the top spacer and before the bottom one.
 */
@Composable
fun PaddedScaffoldColumn(
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Horizontal padding goes on the column; vertical padding becomes spacers inside it.
    val layoutDirection = LocalLayoutDirection.current
    // Start and end are resolved with the current layout direction, so right-to-left layouts swap
    // them. The caller's modifier comes before this padding.
    Column(
        modifier = modifier.padding(
            start = paddingValues.calculateStartPadding(layoutDirection),
            end = paddingValues.calculateEndPadding(layoutDirection),
        ),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // If the scaffold reports 64.dp of top padding, the first child of content starts 64.dp
        // down, below the top bar.
        Spacer(modifier = Modifier.height(paddingValues.calculateTopPadding()))
        content()
        // Keeps the last child clear of a bottom bar or bottom insets when the content reaches the
        // end of the column.
        Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding()))
    }
}

/**
 * The button does not navigate by itself; onClick decides what happens. Its content is
 * ScaffoldElementsComposables.backArrowLambda.
 */
@Composable
fun qiBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = IconButton(onClick = onClick, modifier = modifier, content = ScaffoldElementsComposables.backArrowLambda)

/**
 * Passes every argument straight to Scaffold but changes the defaults: a centred FAB and a white
 * container. contentColor is derived from containerColor, so overriding only containerColor also
 * changes the default content color.
 */
@Composable
fun qiScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.Center,
    containerColor: Color = Color.White,
    contentColor: Color = contentColorFor(containerColor),
    windowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.statusBars),
    content: @Composable (PaddingValues) -> Unit) = Scaffold(
    modifier = modifier,
    topBar = topBar,
    bottomBar = bottomBar,
    snackbarHost = snackbarHost,
    floatingActionButton = floatingActionButton,
    floatingActionButtonPosition = floatingActionButtonPosition,
    containerColor = containerColor,
    contentColor = contentColor,
    contentWindowInsets = windowInsets,
) { paddingValues -> content(paddingValues) }

/**
 * When colors is not given, a null containerColor falls back to ColorPalette.topBarContainer and a
 * null contentColor falls back to the theme's primary color. The scrolled container matches the
 * normal one, and the navigation icon, title and action icons all share one content color. Passing
 * colors explicitly makes containerColor and contentColor have no effect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun qiTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable () -> Unit = {},
    showBackButton: Boolean = false,
    navigationIcon: @Composable () -> Unit = {
        if (showBackButton) {
            // The owner can be missing, for example in a preview. The button still shows, but a
            // click then does nothing.
            val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            qiBackButton { backDispatcher?.onBackPressed() }
        }
    },
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets.exclude(WindowInsets.statusBars),
    containerColor: Color? = null,
    contentColor: Color? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor ?: ColorPalette.topBarContainer,
        containerColor ?: ColorPalette.topBarContainer,
        contentColor ?: MaterialTheme.colorScheme.primary,
        contentColor ?: MaterialTheme.colorScheme.primary,
        contentColor ?: MaterialTheme.colorScheme.primary,
    ),
    elevation: Dp = 4.dp,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The shadow is only added for a positive elevation, so 0.dp or less leaves the caller's
    // modifier unchanged. This local name shadows the modifier parameter.
    val modifier = if (elevation > 0.dp) {
        modifier.shadow(elevation = elevation)
    } else {
        modifier
    }

    TopAppBar(
        title =  {
            Column(horizontalAlignment = Alignment.Start) {
                // The title uses titleMedium and the subtitle uses labelMedium. The default
                // subtitle emits nothing, so the column then holds only the title.
                ProvideTextStyle(value = MaterialTheme.typography.titleMedium) {
                    title()
                }

                ProvideTextStyle(MaterialTheme.typography.labelMedium) {
                    subtitle()
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * The top bar of a screen with a plain title and a back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun qiTopBar(title: String) = qiTopAppBar(title = { Text(title) }, showBackButton = true)

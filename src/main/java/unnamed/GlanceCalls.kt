/*
 * @file:JvmName names the Java class GlanceCalls, and each @JvmName gives a plain method name.
 * Each function only forwards its arguments to the Glance call of the same kind, so the layout and
 * drawing behaviour is Glance's own. Only row adds defaults of its own.
 */
@file:JvmName("GlanceCalls")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.appwidget.lazy.LazyVerticalGridScope
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.width

// Glance composables and modifiers whose JVM names carry a value-class suffix (Image-GCr5PR4,
// Row-lMAjyxE, width-3ABfNKs ...), under names that the compiled Java lambdas of the widget can call.

@JvmName("width")
fun width(modifier: GlanceModifier, width: Dp): GlanceModifier = modifier.width(width)

/**
 * Passes the provider, description, modifier, scale and optional color filter to Glance Image
 * unchanged; a null description or filter is passed on as it is.
 */
@Composable
@JvmName("image")
fun image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
) {
    Image(provider, contentDescription, modifier, contentScale, colorFilter)
}

@Composable
@JvmName("row")
fun row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) {
    Row(modifier, horizontalAlignment, verticalAlignment, content)
}

/**
 * Column gets named arguments for alignment and content, so its vertical alignment stays at
 * Glance's default.
 */
@Composable
@JvmName("column")
fun column(
    modifier: GlanceModifier,
    horizontalAlignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier, horizontalAlignment = horizontalAlignment, content = content)
}

@Composable
@JvmName("lazyVerticalGrid")
fun lazyVerticalGrid(
    gridCells: GridCells,
    modifier: GlanceModifier,
    horizontalAlignment: Alignment.Horizontal,
    content: LazyVerticalGridScope.() -> Unit,
) {
    // The content lambda is not composable. It adds items to the grid scope, and each item carries
    // its own composable content.
    LazyVerticalGrid(gridCells, modifier, horizontalAlignment, content)
}

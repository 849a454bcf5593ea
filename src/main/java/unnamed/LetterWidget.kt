/*
 * Renders a home-screen widget that opens the FindAppsWnd activity, either as a whole or with one
 * letter of a label passed to it. provideGlance calls GlanceStateHolder.update for the widget
 * before it provides content, and Content then reads that widget's session from
 * GlanceStateHolder.sessions by its GlanceId. Content draws nothing when there is no session or
 * its current value is null. From the session's label size it builds a ButtonStyleData, and from
 * the widget's measured size it picks one of four layouts: a single clickable icon column, a
 * one-line row, a lazy grid of letter cells, or a lazy list of letter rows.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.StartActivityClassAction
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsWnd

class LetterWidget : GlanceAppWidget() {

    /**
     * Exact mode composes the content for the widget's actual size, so LocalSize.current in
     * Content, LazyGrid and LazyList is the real widget size that the layout choice and cell
     * counts are computed from.
     */
    override val sizeMode = SizeMode.Exact

    @Composable
    fun Content(modifier: GlanceModifier) {

        val context = LocalContext.current

        val appWidgetId = LocalGlanceId.current
        // Each widget instance has its own session entry; without one, Content returns before
        // emitting anything, so the widget stays empty.
        val sessionSettings =
            GlanceStateHolder.sessions[appWidgetId] ?: return

        // Reading the collected state makes Content compose again when the session emits a new
        // value; a null value also leaves the widget empty.
        val sessionData = sessionSettings.collectAsState().value
        sessionData ?: return

        val labelSize = sessionData.labelSize

        val resources = context.resources
        val btnMargin =
            resources.getDimension(R.dimen.btn_margin).dp2Px()

        // label size 0 picks the small dimensions, 2 the large ones, anything else the medium ones
        val btnGap = when (labelSize) {
            0 -> {
                resources.getDimensionPixelSize(R.dimen.btn_size_small)
            }
            2 -> {
                resources.getDimensionPixelSize(R.dimen.btn_size_large)
            }
            else -> {
                resources.getDimensionPixelSize(R.dimen.btn_size_medium)
            }
        }.toFloat().dp2Px()

        // The text size dimension is picked by the same rule as btnGap: 0 gives small, 2 gives
        // large, any other value gives medium.
        val btnSize = when (labelSize) {
            0 -> {
                resources.getDimensionPixelSize(R.dimen.btn_txt_size_small)
            }
            2 -> {
                resources.getDimensionPixelSize(R.dimen.btn_txt_size_large)
            }
            else -> {
                resources.getDimensionPixelSize(R.dimen.btn_txt_size_medium)
            }
        }.toFloat()

        // When scaledDensity is not 1, the pixel text size is divided by it, for example 24 with a
        // scaledDensity of 2 gives 12; otherwise the raw value is kept.
        val btnSize2PxFix =
            if (scaledDensity != 1f) {
                btnSize / scaledDensity
            } else btnSize

        val btnSizePx = btnSize2PxFix


        // Same three-way choice on label size (4, 10 or 6); the value is passed as the last
        // argument of ButtonStyleData.
        val b1Size: Float = when (labelSize) {
            0 -> {
                4.0f
            }
            2 -> {
                10.0f
            }
            else -> {
                6.0f
            }
        }

        val style = ButtonStyleData(sessionData, btnGap, btnSizePx, btnMargin, b1Size)


        val size = LocalSize.current
        val width = size.width
        val height = size.height
        val canColumnsForWidth =
            SystemUtils.columnCountForWidth(width.value)
        // The same column-count function is applied to the height, and its result is used as the
        // row count.
        val canColumnsForHeight =
            SystemUtils.columnCountForWidth(height.value)


        val maxColumn = canColumnsForWidth.toInt()
        val maxRow = canColumnsForHeight.toInt()


        // The cast gives the plain action the concrete type that ActionColumn, ActionRow, LazyGrid
        // and LazyList declare; this action carries no parameters.
        val action: StartActivityClassAction =
            actionStartActivity<FindAppsWnd>(actionParametersOf()) as StartActivityClassAction


        val modify = GlanceModifier


        // The layout choice is made in order: a 1x1 size gives the icon column; otherwise disabled
        // labels or a 2x1 size give the row; everything else gives a per-letter layout. For
        // example, labels off at 3x2 still shows the row.
        if (maxColumn == 1 && maxRow == 1) {
            ActionColumn(action = action)
        } else if (!sessionData.labelEnabled || maxColumn == 2 && maxRow == 1) {
            ActionRow(action, modify)
        } else {
            // Grid view

            val txtKey = ActionParameters.Key<String>("init_txt")

            // Android 12 or later gets LazyVerticalGrid; older versions get LazyList, which lays
            // the same cells out in rows by hand.
            if (DeviceCompatUtils.isAndroid12OrLater()) {

                // The remembered factory builds a start action that carries the tapped letter
                // under the init_txt parameter, so each letter cell opens FindAppsWnd with its own
                // text.
                val actionFor: (String) -> Action = remember(txtKey) {
                    { text: String ->
                        actionStartActivity<FindAppsWnd>(actionParametersOf(txtKey to text))
                    }
                }
                LazyGrid(style, action, actionFor)

            } else {

                //LazyList
                val actionFor: (String) -> Action = remember(txtKey) {
                    { text: String ->
                        actionStartActivity<FindAppsWnd>(actionParametersOf(txtKey to text))
                    }
                }
                LazyList(style, action, actionFor)
            }
        }

    }

    @Composable
    fun LazyGrid(
        style: ButtonStyleData,
        action: StartActivityClassAction,
        actionFor: (String) -> Action,
        modifier: GlanceModifier = GlanceModifier,
    ) {

        val label = style.obj
        val boxSize = style.btnSize
        val boxMargin = style.btnMargin
        val textSize = style.btnTextSize
        val iconPadding = style.iconPadding


        // The label is split into one-character strings, for example "ABC" gives A, B and C; the
        // split is per UTF-16 char of labelText.
        val res2Label = mutableListOf<String>()
        repeat(label.labelText.length) {
            res2Label.add(label.labelText[it].toString())
        }

        val containerSize = LocalSize.current

        val doubleMargin = 2 * boxMargin
        // Cells per line is the width inside both margins divided by the box size, with at least
        // 1; for example width 200, margin 8 and box 40 give 184 / 40, so 4. With 3 letters, the
        // row count is then (3 + 1 + 3) / 4 = 1.
        val maxRow = ((containerSize.width.value - doubleMargin) / boxSize).toInt().coerceAtLeast(1)
        // rows needed for the leading cell plus one cell per letter
        val realMaxRow = (res2Label.size + 1 + maxRow - 1) / maxRow


        val maxHeight = containerSize.height.value - doubleMargin
        // The inner height is shared evenly by as many whole boxes as fit, so the cells fill it;
        // for example 150 minus 16 is 134, 134 / 40 gives 3 boxes, and each box is about 44.7
        // high. The minimum of 1 keeps the divisor above zero.
        val boxHeight = maxHeight / (maxHeight / boxSize).toInt().coerceAtLeast(1)


        // Adaptive cells let the grid fit as many columns of at least boxSize as the width allows,
        // so the column count is not taken from the value computed above.
        LazyVerticalGrid(
            gridCells = GridCells.Adaptive(boxSize.dp),
            modifier = modifier
                .fillMaxSize()
                .padding(boxMargin.dp)
                .background(
                    ImageProvider(R.drawable.bg),
                    colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                item {
                    // The leading cell shows the logo and uses the action without parameters; each
                    // following cell uses actionFor with its own letter.
                    ActionBox(
                        width = boxSize,
                        height = boxHeight,
                        action = action,
                        content = {
                            Image(
                                provider = ImageProvider(R.drawable.lu_xpm_info),
                                contentDescription = LocalContext.current.getString(R.string.logo),
                                modifier = GlanceModifier.width(boxSize.dp).padding(iconPadding.dp),
                                colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                            )
                        }
                    )
                }
                items(res2Label) { boxText ->
                    ActionBox(
                        width = boxSize,
                        height = boxHeight,
                        action = actionFor(boxText),
                        content = {
                            Text(
                                text = boxText,
                                modifier = GlanceModifier.padding(iconPadding.dp),
                                style = TextStyle(fontSize = textSize.sp)
                            )
                        }
                    )
                }
            }
        )
    }

    @Composable
    fun LazyList(
        style: ButtonStyleData,
        action: StartActivityClassAction,
        actionFor: (String) -> Action,
        modifier: GlanceModifier = GlanceModifier,
    ) {

        val warp = style.obj
        val boxSize = style.btnSize
        val boxGap = style.btnMargin
        val fontSize = style.btnTextSize
        val iconPadding = style.iconPadding


        // An empty string is put first as the slot for the logo, so "AB" becomes "", "A" and "B",
        // and index 0 always means the logo.
        val resList = mutableListOf("").apply { warp.labelText.forEach { add(it.toString()) } }

        val containerSize = LocalSize.current

        val rowSize = resList.size

        // Columns are the width less one gap, divided by a box plus its gap, clamped to 1..10; for
        // example width 200, gap 8 and box 40 give 192 / 48, so 4.
        val colMarginCount =
            ((containerSize.width.value - boxGap) / (boxSize + boxGap)).toInt().coerceIn(1..10)

        // Ceiling division gives the number of rows; for example 5 entries in 4 columns give (5 +
        // 3) / 4 = 2 rows, the second holding one entry.
        val rowMarginCount = (rowSize + colMarginCount - 1) / colMarginCount

        val height = containerSize.height.value - boxGap * 2
        val realHeight = (height / boxSize).toInt().coerceAtLeast(1)
        // As in LazyGrid, the inner height is split evenly across the whole number of boxes that
        // fit, so every row has the same height.
        val itemHeight = (height / realHeight)

        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .padding(vertical = boxGap.dp)
                .background(
                    ImageProvider(R.drawable.bg),
                    colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                ),
            content = {
                items(rowMarginCount) { row ->
                    Row {
                        // Entries are placed row by row; an index past the end of the list is
                        // skipped, so the last row can be shorter than the others.
                        for (col in 0 until colMarginCount) {
                            val index = row * colMarginCount + col
                            if (index < resList.size) {
                                val item = resList[index]
                                // Index 0 gets the action without parameters; every other cell
                                // passes its letter through actionFor.
                                Box(
                                    modifier = GlanceModifier
                                        .width(boxSize.dp)
                                        .height(itemHeight.dp)
                                        .clickable(if (index == 0) action else actionFor(item)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The empty leading entry shows the logo, as the grid's leading cell.
                                    if (item.isEmpty()) Image(
                                        provider = ImageProvider(R.drawable.lu_xpm_info),
                                        contentDescription = LocalContext.current.getString(R.string.logo),
                                        modifier = GlanceModifier.width(boxSize.dp).padding(iconPadding.dp),
                                        colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                                    ) else Text(
                                        text = item,
                                        modifier = GlanceModifier.padding(iconPadding.dp),
                                        style = TextStyle(fontSize = fontSize.sp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    @Composable
    fun ActionColumn(
        action: StartActivityClassAction,
        modifier: GlanceModifier = GlanceModifier
    ) {

        // Both the column and the image inside it carry the same click action, so a tap anywhere
        // in the 1x1 widget opens FindAppsWnd.
        Column(
            modifier = modifier
                .fillMaxSize()
                .clickable(action),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Image(
                    provider = ImageProvider(R.drawable.phone),
                    contentDescription = null,
                    modifier = GlanceModifier.clickable(action),
                    colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                )
                drawTitle(GlanceTheme.colors.primary.getColor(LocalContext.current), true)
            })
    }



    /**
     * A clickable box of fixed width and height in dp, with its content centred; it is used for
     * every cell of the grid.
     */
    @Composable
    fun ActionBox(
        width: Float,
        height: Float,
        action: Action,
        content: @Composable () -> Unit,
    ) {

        Box(
            modifier = GlanceModifier
                .width(width.dp)
                .height(height.dp)
                .clickable(action),
            contentAlignment = Alignment.Center,
            content = content
        )
    }

    @Composable
    fun ActionRow(action: StartActivityClassAction, modifier: GlanceModifier) {


        // The row fills the width at a fixed 44dp height and is clickable as a whole. The image
        // gets the same modifier the row was given, and Content passes plain GlanceModifier for
        // it.
        Row(
            modifier = modifier
                .clickable(action)
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    ImageProvider(R.drawable.bg),
                    colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                ),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Image(
                    provider = ImageProvider(R.drawable.phone),
                    contentDescription = null,
                    modifier = modifier,
                    colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
                )
                drawTitle(GlanceTheme.colors.primary.getColor(LocalContext.current))
            },
        )
    }

    companion object {

        /**
         * Shows the display name from NetworkUtils on a single line at 10sp medium weight, in the
         * given colour. showTime only adds 0.8dp of start and top padding; the text itself does
         * not change.
         */
        @Composable
        fun drawTitle(
            primary: Color,
            showTime: Boolean = false,
        ) {
            val random = BaseApplication2.random
            Text(
                text = NetworkUtils.getInstance().getDisplayName(),
                modifier = if (showTime) {
                    GlanceModifier.padding(start = 0.8.dp, top = 0.8.dp)
                } else {
                    GlanceModifier
                },
                style = TextStyle(
                    color = FixedColorProvider(primary),
                    fontSize = 10.0.sp,
                    fontWeight = FontWeight.Medium
                ),
                maxLines = 1
            )
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {

        val glanceId = GlanceAppWidgetManager(context).getAppWidgetId(id)


        // The session state is updated before provideContent, so Content reads this widget's
        // session from GlanceStateHolder.sessions after the update has run.
        GlanceStateHolder.update(context, id)

        // Provide the UI
        provideContent {
            Content(GlanceModifier)
        }
    }
}

/*
 * A function that fills a Glance lazy list. For each index from zero to itemCount it appends one
 * composable wrapping a ListItemContent, built from the shared layout values plus that index.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.appwidget.lazy.LazyListKt$applyListScope$listScopeImpl$1;
import androidx.glance.appwidget.lazy.LazyListScope;

import java.util.ArrayList;
import kotlin.Pair;

public final class ListItemsBuilder
    implements UnaryFunction {

  public final int itemCount;

  public final float firstSpacing;

  public final int columns;

  public final ArrayList entries;

  public final float padding;

  public final float gap;

  public final StartActivityClassAction action;

  public final long key;

  public final UnaryFunction content;

  /**
   * The argument order differs from the field order: f goes to firstSpacing, f2 to padding, f3 to
   * gap, i to itemCount, i2 to columns, and j to key.
   */
  public ListItemsBuilder(float f, float f2, float f3, int i, int i2, long j, UnaryFunction contentFunction,
      StartActivityClassAction startAction, ArrayList arrayList) {
    this.content = contentFunction;
    this.itemCount = i;
    this.firstSpacing = f;
    this.columns = i2;
    this.entries = arrayList;
    this.padding = f2;
    this.gap = f3;
    this.action = startAction;
    this.key = j;
  }

  @Override
  public final Object invoke(Object obj) {
    LazyListScope scope = (LazyListScope) obj;
    int i = itemCount;
    // An itemCount of zero or less adds no items. For example, 3 adds entries for indices 0, 1 and
    // 2.
    for (int index = 0; index < i; index++) {
      final ListItemContent itemContent = new ListItemContent(firstSpacing, padding, gap, columns, index, key, content, action, entries);
      // The second argument marks the lambda as tracked.
      ComposableLambdaImpl composable =
          new ComposableLambdaImpl(295954515, true, itemContent);
      // Casts to the concrete scope class to append straight to its case_ list, so any other
      // LazyListScope implementation throws ClassCastException here.
      LazyListKt$applyListScope$listScopeImpl$1 scopeImpl = (LazyListKt$applyListScope$listScopeImpl$1) scope;
      // Every entry gets Long.MIN_VALUE as its id, paired with its composable.
      scopeImpl.case_.add(new Pair(Long.MIN_VALUE, composable));
    }
    return UnitValue.INSTANCE;
  }
}

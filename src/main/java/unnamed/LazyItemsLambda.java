/*
 * Composable body that emits one lazy item for each (id, content) pair in items. Variant 0 emits
 * into a lazy list and any other variant into a lazy vertical grid, both using the same alignment.
 * Each item gets its explicit id when one is present; otherwise it gets an implicit id derived
 * from its position.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.appwidget.lazy.LazyListKt;
import androidx.glance.appwidget.lazy.LazyVerticalGridKt;
import androidx.glance.layout.Alignment;

import java.util.ArrayList;
import kotlin.Pair;

public final class LazyItemsLambda implements SuspendInvoker {
  /**
   * 0 selects the lazy-list branch; any other value selects the grid branch.
   */
  public final int variant;
  /**
   * Each element is a Pair of a nullable Long id and the TriFunction that renders that item.
   */
  public final ArrayList items;
  public final Alignment alignment;

  public LazyItemsLambda(ArrayList items, Alignment alignment, int variant) {
    this.variant = variant;
    this.items = items;
    this.alignment = alignment;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    UnitValue unitValue = UnitValue.INSTANCE;
    ArrayList arrayList = this.items;
    if (variant != 0) {
      Composer $composer = (Composer) composer;
      int $changed = ((Integer) changed).intValue();
      // When the low two bits of $changed equal 2 and the composer is skipping, the whole group is
      // skipped, nothing is emitted and Unit is returned.
      if (($changed & 3) == 2) {
        GapComposer $composer2 = (GapComposer) $composer;
        if ($composer2.getSkipping()) {
          $composer2.skipToGroupEnd();
          return unitValue;
        }
      }
      int size = arrayList.size();
      int index = 0;
      int position = 0;
      while (position < size) {
        Object next = arrayList.get(position);
        position++;
        int i = index + 1;
        // index counts the items handled so far, and a negative value means that int counter has
        // overflowed.
        if (index < 0) {
          SharedHelpers.throwIndexOverflow();
          throw null;
        }
        Pair arg = (Pair) next;
        Long l = (Long) arg.getFirst();
        TriFunction triFunction = (TriFunction) arg.getSecond();
        // Long.MIN_VALUE stands for a missing id
        if (l != null && l.longValue() == Long.MIN_VALUE) {
          l = null;
        }
        long itemId;
        // Example: a third item with no id (index 2) gets -4611686018427387906, so each position
        // yields a distinct implicit id.
        if (l != null) {
          itemId = l;
        } else {
          // items without an id get implicit ids counting down from a fixed base
          itemId = -4611686018427387904L - index;
        }
        if (itemId != Long.MIN_VALUE) {
          ComposableLambdaImpl content = ComposableLambdaKt.虆(-563840653, new ListScopeLambda(triFunction, 1), $composer);
          LazyVerticalGridKt.虆(itemId, this.alignment, content, $composer, 384);
          // index advances once per emitted item, so implicit ids stay aligned with list
          // positions.
          index = i;
          continue;
        }
        // An id of Long.MIN_VALUE stops emitting the remaining items and makes the call return
        // null.
        Assertions.fail("Implicit list item ids exhausted.");
        unitValue = null;
        break;
      }
    } else {
      // Mirrors the grid branch, except that items go into a lazy list and their content is
      // wrapped with ListScopeLambda variant 0.
      Composer $composer3 = (Composer) composer;
      int $changed2 = ((Integer) changed).intValue();
      if (($changed2 & 3) == 2) {
        GapComposer $composer4 = (GapComposer) $composer3;
        if ($composer4.getSkipping()) {
          $composer4.skipToGroupEnd();
          return unitValue;
        }
      }
      int size = arrayList.size();
      int index = 0;
      int position = 0;
      while (position < size) {
        Object next = arrayList.get(position);
        position++;
        int i = index + 1;
        if (index < 0) {
          SharedHelpers.throwIndexOverflow();
          throw null;
        }
        Pair arg = (Pair) next;
        Long l = (Long) arg.getFirst();
        TriFunction triFunction = (TriFunction) arg.getSecond();
        // Long.MIN_VALUE stands for a missing id
        if (l != null && l.longValue() == Long.MIN_VALUE) {
          l = null;
        }
        long itemId;
        if (l != null) {
          itemId = l;
        } else {
          // items without an id get implicit ids counting down from a fixed base
          itemId = -4611686018427387904L - index;
        }
        if (itemId != Long.MIN_VALUE) {
          ComposableLambdaImpl content = ComposableLambdaKt.虆(1419565165, new ListScopeLambda(triFunction, 0), $composer3);
          LazyListKt.虆(itemId, this.alignment, content, $composer3, 384);
          index = i;
          continue;
        }
        Assertions.fail("Implicit list item ids exhausted.");
        unitValue = null;
        break;
      }
    }
    return unitValue;
  }
}

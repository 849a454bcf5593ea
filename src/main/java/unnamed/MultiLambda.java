/*
 * A two-argument callback whose behavior is chosen by kind, set at construction; payload is the
 * object each branch casts and uses. Kinds 0 and 8 compare two package names by long values looked
 * up in a fragment's map. Kind 3 copies changed objects into the Recomposer's pending set and
 * resumes a waiting continuation. Kind 4 folds coroutine context elements while checking where a
 * flow emission came from. Kind 5 emits a Glance Spacer. Kinds 6 and 7 find the next delimiter in
 * a char sequence as an (index, length) pair. Any other kind, including 2, reaches the default
 * branch.
 */
package unnamed;

import android.view.View;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.collection.ScatterSetWrapper;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SpacerKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.Pair;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class MultiLambda implements SuspendInvoker {
    public final int kind;
    public final Object payload;

    /**
     * Always sets kind 5, whatever the int argument is, so the modifier reaches the Spacer branch.
     */
    public MultiLambda(GlanceModifier modifier, int i) {
        this.kind = 5;
        this.payload = modifier;
    }

    public MultiLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                final ArchiveAppsFrg archiveAppsFrg = (ArchiveAppsFrg) this.payload;
                final String s = (String) p0;
                final String s2 = (String) p1;
                final LinkedHashMap sizes = archiveAppsFrg.sizeByPackage;
                // A name missing from the map counts as 0. The second name's value is passed
                // first, reversing the argument order; for example, "a"→10 with "b" absent gives
                // compare(0, 10).
                final Long value = (Long) sizes.get(s);
                final long longValue = value == null ? 0L : value.longValue();
                final Long value2 = (Long) sizes.get(s2);
                return ComparisonHelper.compare(value2 != null ? value2.longValue() : 0L, longValue);
            }
            case 1: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                // changed is false only when the low two bits equal 2; for example, 2 gives false,
                // while 0, 1 and 3 give true.
                final boolean changed = (intValue & 3) != 2;
                final GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.讌(intValue & 1, changed)) {
                    throw null;
                }
                gapComposer.鷦();
                return UnitValue.INSTANCE;
            }
            case 3: {
                final Recomposer recomposer = (Recomposer) this.payload;
                final Set set = (Set) p0;
                final Snapshot snapshot = (Snapshot) p1;
                Object continuation = null;
                // Changes are recorded under the recomposer's lock, and only while its state is
                // Idle or later in the enum order.
                synchronized (recomposer.籩) {
                    if (((Recomposer.State) recomposer.鷰.getValue()).compareTo(Recomposer.State.Idle) >= 0) {
                        final MutableScatterSet set2 = recomposer.灚;
                        // For a ScatterSetWrapper, the backing arrays are walked directly instead
                        // of through an iterator.
                        if (set instanceof ScatterSetWrapper) {
                            final ScatterSet scatterSet = ((ScatterSetWrapper) set).襩;
                            final Object[] elements = scatterSet.elements;
                            final long[] metadata = scatterSet.metadata;
                            final int length = metadata.length - 2;
                            if (length >= 0) {
                                int i = 0;
                                // Walk the metadata groups, visiting only occupied slots
                                while (true) {
                                    long n3 = metadata[i];
                                    // A group of eight metadata bytes is skipped only when every
                                    // byte marks an empty or deleted slot.
                                    if ((~n3 << 7 & n3 & 0x8080808080808080L) != 0x8080808080808080L) {
                                        // n4 is 8 for every group except the last, and 7 for the
                                        // last, because when i equals length, ~0 >>> 31 is 1.
                                        final int n4 = 8 - (~(i - length) >>> 31);
                                        for (int n6 = 0; n6 < n4; ++n6) {
                                            // A byte below 128 marks a full slot, whose element
                                            // sits at index i * 8 + n6.
                                            if ((n3 & 0xFFL) < 128L) {
                                                final Object o = elements[(i << 3) + n6];
                                                final boolean b2;
                                                // Keeps any object that is not a StateObjectImpl,
                                                // and keeps a StateObjectImpl only when bit 0 of its
                                                // 襩 value is set.
                                                if (!(o instanceof StateObjectImpl) || ((((StateObjectImpl) o).襩.get() & 1) != 0x0)) {
                                                    b2 = true;
                                                } else {
                                                    b2 = false;
                                                }
                                                if (b2) {
                                                    set2.驂(o);
                                                }
                                            }
                                            n3 >>= 8;
                                        }
                                        // A group with fewer than eight slots visited is the last
                                        // one, so the walk ends there.
                                        if (n4 != 8) {
                                            break;
                                        }
                                    }
                                    if (i == length) {
                                        break;
                                    }
                                    ++i;
                                }
                            }
                        } else {
                            // Sets of any other type go through their iterator and use the same
                            // keep rule.
                            final Iterator iterator = set.iterator();
                            while (iterator.hasNext()) {
                                final Object next = iterator.next();
                                final boolean b;
                                if (!(next instanceof StateObjectImpl) || ((((StateObjectImpl) next).襩.get() & 1) != 0x0)) {
                                    b = true;
                                } else {
                                    b = false;
                                }
                                if (b) {
                                    set2.驂(next);
                                }
                            }
                        }
                        // The continuation is fetched while the lock is held but resumed only
                        // after the synchronized block ends, so the lock is not held during
                        // resumeWith.
                        continuation = recomposer.鐹();
                    }
                }
                if (continuation != null) {
                    ((CancellableContinuationImpl) continuation).resumeWith(UnitValue.INSTANCE);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                final ContextHolder combinedContext = (ContextHolder) this.payload;
                // p0 is the running count and p1 the next context element; the element stored
                // under the same key in combinedContext is what it is checked against.
                int i2 = (Integer) p0;
                final KeyedEntity keyedEntity = (KeyedEntity) p1;
                final CoroutineContext.Key key = keyedEntity.getKey();
                final KeyedEntity keyedEntity2 = combinedContext.elements.get(key);
                // For the key equal to TypedHandler.VARIANT_SIX, the emitting element is traced
                // upward through each ScopedJob owner's parent until it reaches the stored element
                // or a non-scoped one. For example, a ScopedJob whose owner's parent is the stored
                // element passes and adds 1.
                if (key == TypedHandler.VARIANT_SIX) {
                    final htv job = (htv) keyedEntity2;
                    htv current = (htv) keyedEntity;
                    Object o2 = null;
                    // Climb through scoped jobs until reaching the expected job or a non-scoped one
                    while (current != null) {
                        if (current == job || !(current instanceof ScopedJob)) {
                            o2 = current;
                            break;
                        }
                        final JobLike ownerJob = ((ScopedJob) current).getOwnerJob();
                        if (ownerJob != null) {
                            current = ownerJob.getParent();
                            continue;
                        }
                        // An owner of null ends the climb with o2 null, which passes only when the
                        // stored element is also null.
                        current = null;
                    }
                    if (o2 != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + o2 + ", expected child of " + job
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    if (job != null) {
                        ++i2;
                    }
                } else if (keyedEntity != keyedEntity2) {
                    // Any other key whose element differs from the stored one sets the count to
                    // Integer.MIN_VALUE; otherwise the count goes up by 1.
                    i2 = Integer.MIN_VALUE;
                } else {
                    ++i2;
                }
                return i2;
            }
            case 5: {
                final GlanceModifier glanceModifier = (GlanceModifier) this.payload;
                final Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // The integer argument is read but unused; only the payload modifier and the
                // composer reach Spacer.
                SpacerKt.Spacer(glanceModifier, composer2, RecomposeScopeImplKt.case_(1));
                return UnitValue.INSTANCE;
            }
            case 6: {
                // payload is the list of delimiters, p0 the text and p1 the start index; the
                // result is (match index, delimiter length), or null when nothing is found.
                final List list = (List) this.payload;
                final CharSequence charSequence = (CharSequence) p0;
                int n8 = (Integer) p1;
                final Collection collection = (Collection) list;
                Pair arg;
                found: {
                    // A single delimiter is looked up with one indexOf from the start index,
                    // without scanning position by position.
                    if (collection.size() == 1) {
                        final Iterable iterable = (Iterable) collection;
                        Object first;
                        if (iterable instanceof List) {
                            first = Chunker.firstOf((List) iterable);
                        } else {
                            final Iterator iterator2 = iterable.iterator();
                            if (!iterator2.hasNext()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            first = iterator2.next();
                            if (iterator2.hasNext()) {
                                ArgumentChecker.fail("Collection has more than one element.");
                                return null;
                            }
                        }
                        final String s5 = (String) first;
                        final int index = StringTrimmer.indexOf(charSequence, s5, n8, 4);
                        if (index >= 0) {
                            arg = new Pair(index, s5);
                        } else {
                            arg = null;
                        }
                    } else {
                        // With several delimiters, a negative start is clamped to 0. An empty list
                        // finds nothing and yields null.
                        if (n8 < 0) {
                            n8 = 0;
                        }
                        final gfd progression = new IntProgressionImpl(n8, charSequence.length(), 1);
                        final int step = progression.籜;
                        final int last = progression.轝;
                        if (charSequence instanceof String) {
                            // At each position the delimiters are tried in list order, so an
                            // earlier entry wins when two match at the same place. For example,
                            // "a,;b" with [";", ","] from 0 gives (1, 1).
                            if (step > 0 && n8 <= last || step < 0 && last <= n8) {
                                while (true) {
                                    final Iterator iterator3 = ((Iterable) collection).iterator();
                                    Object next3;
                                    do {
                                        if (!iterator3.hasNext()) {
                                            next3 = null;
                                            break;
                                        }
                                        next3 = iterator3.next();
                                    } while (!((String) next3).regionMatches(0, (String) charSequence, n8, ((String) next3).length()));
                                    final String s6 = (String) next3;
                                    if (s6 != null) {
                                        arg = new Pair(n8, s6);
                                        break found;
                                    }
                                    if (n8 == last) {
                                        break;
                                    }
                                    n8 += step;
                                }
                                arg = null;
                            } else {
                                arg = null;
                            }
                        } else if (step > 0 && n8 <= last || step < 0 && last <= n8) {
                            while (true) {
                                final Iterator iterator4 = ((Iterable) collection).iterator();
                                Object next4;
                                do {
                                    if (!iterator4.hasNext()) {
                                        next4 = null;
                                        break;
                                    }
                                    next4 = iterator4.next();
                                } while (!StringTrimmer.matchesRegion((String) next4, 0, charSequence, n8, ((String) next4).length(), false));
                                final String s7 = (String) next4;
                                if (s7 != null) {
                                    arg = new Pair(n8, s7);
                                    break found;
                                }
                                if (n8 == last) {
                                    break;
                                }
                                n8 += step;
                            }
                            arg = null;
                        } else {
                            arg = null;
                        }
                    }
                }
                if (arg != null) {
                    // The matched delimiter is replaced by its length, so callers receive (index,
                    // length).
                    return new Pair(arg.getFirst(), ((String) arg.getSecond()).length());
                }
                return null;
            }
            case 7: {
                // payload is a char array; the first index at or after p1 holding any of its chars
                // is returned with length 1, and a negative index becomes null.
                final int indexOfAny = StringTrimmer.indexOfAny((CharSequence) p0, (char[]) this.payload, (Integer) p1, false);
                if (indexOfAny >= 0) {
                    return new Pair(indexOfAny, Integer.valueOf(1));
                }
                return null;
            }
            case 8: {
                final AppListFragment2 appListFragment2 = (AppListFragment2) this.payload;
                final String s8 = (String) p0;
                final String s9 = (String) p1;
                // Same comparison as kind 0, using the pendingIntents map, where a missing name
                // counts as 0.
                final LinkedHashMap pendingIntents = appListFragment2.pendingIntents;
                final Long value5 = (Long) pendingIntents.get(s8);
                final long longValue3 = value5 == null ? 0L : value5.longValue();
                final Long value6 = (Long) pendingIntents.get(s9);
                return ComparisonHelper.compare(value6 != null ? value6.longValue() : 0L, longValue3);
            }
            default: {
                final AdGroupItem adGroupItem = (AdGroupItem) this.payload;
                final View view = (View) p0;
                final Integer n11 = (Integer) p1;
                // Insets are requested only when the integer is 0 or 8 (the View.VISIBLE and
                // View.GONE values); null or any other value skips it. Both paths return false.
                if ((n11 == null || n11 != 0) && (n11 == null || n11 != 8)) {
                    return Boolean.valueOf(false);
                }
                adGroupItem.holder.container.requestApplyInsets();
                return Boolean.valueOf(false);
            }
        }
    }
}

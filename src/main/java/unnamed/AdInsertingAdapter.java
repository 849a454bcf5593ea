/*
 * Interleaves slot rows into the rows of a wrapped list adapter. Slot k sits at list position
 * adStartOffset + k*(adInterval+1), and getCount, adSlotOf and toInnerPosition keep that mapping
 * consistent for every other override. When slots are switched off or the wrapped adapter's filter
 * has results, isFilteringActive makes each call pass straight through with unchanged positions.
 * Slot content arrives through Populate into itemCache. Until it does, getView keeps a loader for
 * each slot below maxAdPosition in holderCache and points it weakly at the slot view. releaseAll
 * destroys everything and empties the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.collection.SparseArrayCompat;

import java.lang.ref.WeakReference;

/**
 * Wraps a BaseAdapter and inserts extra slot rows at a fixed interval.
 */
public abstract class AdInsertingAdapter extends BaseAdapter implements Filterable, ListPopulator {
	public final BaseListAdapter innerAdapter;
	/**
	 * Loader per slot index, created lazily by getView and destroyed by recycleHolder or
	 * releaseAll.
	 */
	public final SparseArrayCompat holderCache;
	/**
	 * Item per slot index stored by Populate; when one is present, getView binds it instead of
	 * keeping a loader.
	 */
	public final SparseArrayCompat itemCache;
	/**
	 * RequestOptions per position, built on the first bindView for that position and reused
	 * afterwards.
	 */
	public final SparseArrayCompat viewStateCache;
	public final LayoutInflater inflater;
	public SearchFilter filterRef;
	public boolean detached;
	public final int adInterval;
	public final int adStartOffset;
	/**
	 * Slots at or above this index get no loader, and their views are emptied.
	 */
	public int maxAdPosition = 3;
	public static final NoOpViewBinder emptyHolder = new NoOpViewBinder();
	public boolean filterEnabled;
	public static PrefShortcutItem sharedDefault;

	/**
	 * @param startOffset
	 * List position of the first slot row
	 * @param adInterval
	 * How many items between slot rows
	 * @param inner
	 * The wrapped BaseAdapter
	 */
	public AdInsertingAdapter(Context c, int startOffset, int adInterval, PrefShortcutItem shared, BaseListAdapter inner) {
		inflater = LayoutInflater.from(c);
		filterEnabled = true;
		adStartOffset = startOffset;
		this.adInterval = adInterval;
		sharedDefault = shared;
		innerAdapter = inner;
		itemCache = new SparseArrayCompat();
		viewStateCache = new SparseArrayCompat();
		holderCache = new SparseArrayCompat();
		inner.registerDataSetObserver(new AdapterDataObserver(this));
	}

	public abstract ViewGroupFactory createHolder(ViewGroup container);
	public abstract BaseAdLoader createAdWrapper(int position);
	public abstract void configureSlot(SettingsItem src, RequestOptions state);
	public abstract int getItemLayout();
	public abstract void attachHolder(ViewGroupFactory holder);

	@Override
	public int getCount() {
		if (detached) {
			return 0;
		}
		int n = innerAdapter.getCount();
		if (!isFilteringActive() && n != 0) {
			// Example: offset 2, interval 3 and 7 wrapped rows give adjusted 5, so 5/3+1 = 2 slots
			// at positions 2 and 6, for 9 rows in all. adInterval must be at least 1 because it is
			// the divisor. With fewer rows than the offset there are no slots.
			int adjusted = n - adStartOffset;
			if (adjusted >= 0) {
				return n + (adjusted / adInterval) + 1;
			}
			return n;
		}
		return n;
	}

	@Override
	public Filter getFilter() {
		if (innerAdapter != null) {
			// The cast requires innerAdapter to be Filterable. The filter is kept only when it is
			// a SearchFilter, which is what isFilteringActive inspects.
			Filter raw = ((Filterable) innerAdapter).getFilter();
			if (raw instanceof SearchFilter) {
				filterRef = (SearchFilter) raw;
				return filterRef;
			}
		}
		filterRef = null;
		return null;
	}

	@Override
	public Object getItem(int listPosition) {
		if (!isFilteringActive()) {
			int slot = adSlotOf(listPosition);
			// Slot rows have no backing item, so null is returned for them, and getItemId returns
			// 0.
			if (slot >= 0) {
				return null;
			}
			int innerPos = toInnerPosition(listPosition);
			return innerAdapter.getItem(innerPos);
		}
		return innerAdapter.getItem(listPosition);
	}

	@Override
	public long getItemId(int listPosition) {
		if (!isFilteringActive()) {
			int slot = adSlotOf(listPosition);
			if (slot >= 0) {
				return 0L;
			}
			int innerPos = toInnerPosition(listPosition);
			return innerAdapter.getItemId(innerPos);
		}
		return innerAdapter.getItemId(listPosition);
	}

	@Override
	public int getItemViewType(int listPosition) {
		if (!isFilteringActive()) {
			int slot = adSlotOf(listPosition);
			if (slot >= 0) {
				// Slots take the view type just past the wrapped adapter's types, which is why
				// getViewTypeCount adds one.
				return innerAdapter.getViewTypeCount();
			}
			int innerPos = toInnerPosition(listPosition);
			return innerAdapter.getItemViewType(innerPos);
		}
		return innerAdapter.getItemViewType(listPosition);
	}

	@Override
	public View getView(int listPosition, View reuseView, ViewGroup container) {
		if (!isFilteringActive()) {
			int slot = adSlotOf(listPosition);
			if (slot >= 0) {
				// A reused slot view may still be the target of an earlier loader, so its weak
				// reference is cleared and that loader no longer reaches this view.
				if (reuseView != null) {
					Object tag = reuseView.getTag();
					if (tag != null && tag instanceof ResultHolder) {
						ResultHolder rec = (ResultHolder) tag;
						if (rec.request != null) {
							if (rec.request.viewRef != null) {
								rec.request.viewRef.clear();
								rec.request.viewRef = null;
							}
						}
						rec.request = null;
					}
				}

				boolean freshlyCreated = false;
				View resultView;
				ViewGroupFactory holder;
				// A new slot view gets its holder from createHolder, stored in a ResultHolder tag,
				// so later reuse finds it under config.
				if (reuseView == null) {
					resultView = inflater.inflate(getItemLayout(), container, false);
					holder = createHolder((ViewGroup)resultView);
					if (resultView != null) {
						ResultHolder envelope = (ResultHolder) resultView.getTag();
						if (envelope == null) {
							envelope = new ResultHolder();
							envelope.config = holder;
							resultView.setTag(envelope);
						} else {
							envelope.config = holder;
						}
					}
					freshlyCreated = true;
				} else {
					resultView = reuseView;
					Object tag = resultView.getTag();
					if (tag instanceof ResultHolder) {
						ResultHolder env = (ResultHolder) tag;
						holder = (ViewGroupFactory)env.config;
					} else {
						holder = (ViewGroupFactory)tag;
					}
				}

				SettingsItem resolved = (SettingsItem) itemCache.get(slot);
				SparseArrayCompat adCache = holderCache;
				// Delivered content wins: the slot's loader is destroyed and the cached item is
				// bound.
				if (resolved != null) {
					recycleHolder(slot);
					bindView(slot, resultView, resolved);
				} else if (slot < maxAdPosition) {
					if (freshlyCreated) {
						if (this instanceof AdSlotAware) {
							bindView(slot, resultView, sharedDefault);
						} else {
							if (holder != null) {
								holder.onAdDestroyed();
							}
							if (resultView instanceof ViewGroup) {
								((ViewGroup)resultView).removeAllViews();
							}
						}
					} else if (this instanceof AdSlotAware) {
						bindView(slot, resultView, sharedDefault);
					}
					BaseAdLoader ad = (BaseAdLoader) adCache.get(slot);
					if (ad == null) {
						ad = createAdWrapper(slot);
						adCache.put(slot, ad);
					}
					// The loader holds the view only weakly, and the reference is replaced
					// whenever the slot is now shown in a different view.
					if (ad.viewRef == null) {
						ad.viewRef = new WeakReference(resultView);
					} else if (ad.viewRef.get() != resultView) {
						ad.viewRef = new WeakReference(resultView);
					}
				} else {
					// Slots beyond maxAdPosition are torn down and emptied, and they get no
					// loader.
					if (holder != null) {
						holder.onAdDestroyed();
					}
					if (resultView instanceof ViewGroup) {
						((ViewGroup)resultView).removeAllViews();
					}
				}

				// The tag records the slot's current loader so the reuse branch above can detach
				// it the next time this view is recycled.
				if (resultView != null) {
					ResultHolder data = (ResultHolder)resultView.getTag();
					if (data == null) {
						data = new ResultHolder();
						data.config = null;
						resultView.setTag(data);
					}
					BaseAdLoader entry = (BaseAdLoader) adCache.get(slot);
					if (entry != null) {
						data.request = entry;
					}
				}

				return resultView;
			}
			int pos = toInnerPosition(listPosition);
			return innerAdapter.getView(pos, reuseView, container);
		}
		return innerAdapter.getView(listPosition, reuseView, container);
	}

	@Override
	public int getViewTypeCount() {
		if (!isFilteringActive()) {
			return innerAdapter.getViewTypeCount() + 1;
		}
		return innerAdapter.getViewTypeCount();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Slot rows are disabled (see isEnabled), so not all items are enabled.
		return false;
	}

	@Override
	public boolean isEnabled(int listPosition) {
		if (!isFilteringActive()) {
			int slot = adSlotOf(listPosition);
			if (slot >= 0) {
				return false;
			}
			int innerPos = toInnerPosition(listPosition);
			return innerAdapter.isEnabled(innerPos);
		}
		return innerAdapter.isEnabled(listPosition);
	}

	/**
	 * @see ListPopulator#Populate(int, View, SettingsItem)
	 */
	@Override
	public void Populate(int listPosition, View view, SettingsItem holder) {
		if (holder == null) {
			// A null item becomes sharedDefault, or emptyHolder when none is set; emptyHolder
			// makes bindView clear the view.
			holder = (sharedDefault != null) ? sharedDefault : emptyHolder;
		}
		// getView reads itemCache by slot index, so callers must pass the slot index here for the
		// item to be found.
		itemCache.put(listPosition, holder);
		if (view != null) {
			bindView(listPosition, view, holder);
		}
		// The loader is destroyed after the item is stored, since the slot no longer needs it.
		recycleHolder(listPosition);
	}

	/**
	 * Destroys and forgets the cached loader of a slot.
	 */
	public void recycleHolder(int listPosition) {
		BaseAdLoader entry = (BaseAdLoader) holderCache.get(listPosition);
		if (entry != null) {
			entry.destroy();
			// null is stored rather than removing the key; getView treats both the same as absent.
			holderCache.put(listPosition, null);
		}
	}

	/**
	 * Detaches the adapter and destroys all cached items and loaders.
	 */
	public void releaseAll() {
		// Setting detached first makes getCount report 0 from now on.
		detached = true;
		SparseArrayCompat store = itemCache;
		int total = store.size();
		for (int i = 0; i < total; i++) {
			SettingsItem payload = (SettingsItem) store.valueAt(i);
			if (payload != null) {
				payload.Destroy();
			}
		}
		store.clear();
		store = holderCache;
		total = store.size();
		for (int i = 0; i < total; i++) {
			BaseAdLoader payload = (BaseAdLoader) store.valueAt(i);
			if (payload != null) {
				payload.destroy();
			}
		}
		store.clear();
	}

	/**
	 * Convert to inner position.
	 */
	public int toInnerPosition(int listPosition) {
		if (listPosition < adStartOffset) {
			return listPosition;
		} else {
			// Subtracts the slot at adStartOffset plus one slot for each further block of
			// adInterval+1 rows. With offset 2 and interval 3, position 7 maps to 7-1-1 = 5.
			return listPosition - 1 - ((listPosition - adStartOffset) / (adInterval + 1));
		}
	}

	/**
	 * Slot index for a list position, or -1 for a row of the wrapped adapter.
	 */
	public int adSlotOf(int listPosition) {
		if (listPosition == adStartOffset) {
			return 0;
		} else if (listPosition > adStartOffset && ((listPosition - adStartOffset) % (adInterval + 1)) == 0) {
			return (listPosition - adStartOffset) / (adInterval + 1);
		}
		return -1;
	}

	/**
	 * Whether rows pass straight through to the wrapped adapter: slots are off or a filter is active.
	 */
	public boolean isFilteringActive() {
		if (!filterEnabled) {
			return true;
		}
		// Only a filter obtained through getFilter counts. A mode 0 filter's cache is read as
		// ManageAppsAdapter and any other mode as AppListAdapter4, and non-null filteredIndexes
		// means filtering is on.
		if (filterRef != null) {
			int filteredCount;
			switch (filterRef.mode) {
				case 0:
					filteredCount = ((ManageAppsAdapter) filterRef.cache).filteredIndexes != null ? 1 : 0;
					break;
				default:
					filteredCount = ((AppListAdapter4) filterRef.cache).filteredIndexes != null ? 1 : 0;
					break;
			}
			if (filteredCount != 0) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public void bindView(int listPosition, View view, SettingsItem holder) {
		// The renderer may be stored as the tag itself or inside a ResultHolder.
		Object tag = (view == null) ? null : view.getTag();
		if (tag instanceof ResultHolder) {
			tag = ((ResultHolder) tag).config;
		}
		ViewGroupFactory renderer = (ViewGroupFactory) tag;
		if (renderer != null) {
			if (holder != emptyHolder) {
				view.setVisibility(View.VISIBLE);
				renderer.onAdReady(holder);
				SparseArrayCompat cache = viewStateCache;
				RequestOptions cfg = (RequestOptions) cache.get(listPosition);
				// Built only on the first bind for this position, so later changes to the item's
				// selectable, enabled or identifier values do not reach the cached options.
				if (cfg == null) {
					cfg = new RequestOptions();
					cfg.enabled = holder.isSelectable();
					cfg.visible = holder.isEnabled();
					cfg.title = holder.getIdentifier();
					configureSlot(holder, cfg);
					cache.put(listPosition, cfg);
				}
				// AdSlotAware subclasses skip rebuilding when the renderer reports itself
				// destroyed; all others recreate and attach the view on every bind.
				if (this instanceof AdSlotAware && renderer.isDestroyed()) {
					//no need to setup
				} else {
					renderer.attachTo(renderer.createView(this, inflater, cfg));
					attachHolder(renderer);
				}
				renderer.onAdEvent(listPosition, holder, cfg);
			} else {
				renderer.onAdDestroyed();
				if (view instanceof ViewGroup) {
					((ViewGroup)view).removeAllViews();
				}
			}
		}
	}
}

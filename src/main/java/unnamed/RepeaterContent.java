/*
 * Repeats the shapes that precede it in a layer. visit gathers them into one group, and getPath
 * and draw emit that group once per copy, each placed by the repeater transform at progress copy
 * index plus offset. The copy count, offset and transform animations are registered with the
 * parent layer and report here; each update invalidates the host drawable. visit must run before
 * getBounds, setContents, getPath or draw, since they all use contents.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent
implements DrawableContent, PathProvider, ListVisitor, UpdateListener, CombinedContract {
	public final Path path;
	public final Matrix matrix;
	public final DrawableHost lottieDrawable;
	public final AnimationManager parentLayer;
	public final AnimatableTransform repeaterTransform;
	public final String layerName;
	public final boolean hidden;
	public final FloatKeyframeAnimation copyCount;
	public final FloatKeyframeAnimation offsetValue;
	/**
	 * Null until the first visit; later visits leave it unchanged.
	 */
	public ShapeGroup contents;

	public RepeaterContent(DrawableHost drawable, AnimationManager layer, ShapeContentSpec spec) {
		matrix = new Matrix();
		path = new Path();
		lottieDrawable = drawable;
		parentLayer = layer;
		layerName = spec.name;
		hidden = spec.hidden;
		BaseKeyframeAnimation copies = spec.data.getAnimation();
		copyCount = (FloatKeyframeAnimation) copies;
		layer.addAnimation(copies);
		// Listening lets onUpdate invalidate the drawable whenever the count or offset animates.
		copies.addUpdateListener(this);
		BaseKeyframeAnimation offsets = ((ListBackedValue) spec.position).getAnimation();
		offsetValue = (FloatKeyframeAnimation) offsets;
		layer.addAnimation(offsets);
		offsets.addUpdateListener(this);
		ComponentBundle transformSource = (ComponentBundle) spec.size;
		transformSource.getClass();
		repeaterTransform = new AnimatableTransform(transformSource);
		repeaterTransform.addAnimatablesTo(layer);
		repeaterTransform.updateValues(this);
	}

	@Override
	public String getName() {
		return layerName;
	}

	@Override
	public void getBounds(RectF outBounds, Matrix ctm, boolean applyStroke) {
		contents.getBounds(outBounds, ctm, applyStroke);
	}

	@Override
	public void onUpdate() {
		lottieDrawable.invalidateSelf();
	}

	@Override
	public void setContents(List incoming, List existing) {
		contents.setContents(incoming, existing);
	}

	@Override
	public void bindData(AppStatsTracker callback, Object property) {
		// The transform claims its own properties first; only COPIES and OFFSET are handled here,
		// and any other property is ignored.
		if (repeaterTransform.setValueCallback(callback, property)) {
			return;
		}
		if (property == ShapeProperty.COPIES) {
			copyCount.setValueCallback(callback);
		} else if (property == ShapeProperty.OFFSET) {
			offsetValue.setValueCallback(callback);
		}
	}

	@Override
	public Path getPath() {
		Path source = contents.getPath();
		path.reset();
		float copies = ((Float) copyCount.getValue()).floatValue();
		float offset = ((Float) offsetValue.getValue()).floatValue();
		// The count is truncated: 3.7 copies with offset 0.5 add the source at progress 2.5, 1.5
		// and 0.5, and a count below 1 gives an empty path.
		for (int i = (int)copies - 1; i >= 0; i--) {
			Matrix staged = repeaterTransform.getMatrixForProgress(i + offset);
			Matrix matrixCopy = this.matrix;
			// The one shared matrix is overwritten for each copy, and addPath applies it at the
			// moment of the call.
			matrixCopy.set(staged);
			path.addPath(source, matrixCopy);
		}
		return path;
	}

	@Override
	public void draw(Canvas canvas, Matrix parent, int alpha) {
		float copies = ((Float) copyCount.getValue()).floatValue();
		float offset = ((Float) offsetValue.getValue()).floatValue();
		AnimatableTransform repeaterExposed = repeaterTransform;
		// Both opacity values are percentages, divided by 100 into fractions.
		float opacityStart = ((Float) repeaterExposed.primaryRange.getValue()).floatValue() / 100.0f;
		float opacityEnd = ((Float) repeaterExposed.secondaryRange.getValue()).floatValue() / 100.0f;
		for (int i = (int)copies - 1; i >= 0; i--) {
			Matrix current = this.matrix;
			// Each copy starts from the parent matrix and then applies its own repeater step.
			current.set(parent);
			current.preConcat(repeaterExposed.getMatrixForProgress(i + offset));
			// i/copies uses the untruncated float count; with 4 copies the fractions for i = 3
			// down to 0 are 0.75, 0.5, 0.25 and 0.
			float ratio = MathUtils.lerp(opacityStart, opacityEnd, i / copies);
			int applied = (int)(ratio * alpha);
			contents.draw(canvas, current, applied);
		}
	}

	@Override
	public void visit(ListIterator iterator) {
		// Only the first visit builds the group.
		if (contents != null) {
			return;
		}
		// Rewinds to this element, then moves every earlier element out of the list into the
		// group; reversing restores their original order.
		while (iterator.hasPrevious() && iterator.previous() != this) {}
		ArrayList collected = new ArrayList();
		while (iterator.hasPrevious()) {
			collected.add(iterator.previous());
			iterator.remove();
		}
		Collections.reverse(collected);
		contents = new ShapeGroup(lottieDrawable, parentLayer, "Repeater", hidden, collected, null);
	}

	@Override
	public void notifyChanged(KeyPath search, int depth, ArrayList sink, KeyPath match) {
		MathUtils.collectMatches(search, depth, sink, match, this);
	}
}

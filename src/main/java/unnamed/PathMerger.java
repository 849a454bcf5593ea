/*
 * Merges the paths of preceding shape contents into one path by a boolean operation chosen from
 * MergeOptions. visit runs while a content list is walked and moves every earlier PathProvider out
 * of that list into children, so those providers are drawn only through this merger. getPath then
 * either concatenates the children's paths or combines the first child against all the others with
 * union, reverse difference, intersect or xor, reusing three Path fields between calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class PathMerger implements PathProvider, ListVisitor {
    /**
     * headPath and tailPath are scratch buffers for combine; resultPath is the object getPath
     * returns, reset and refilled on each call, so a caller holding it sees the next call's
     * contents.
     */
    public final Path headPath = new Path();
    public final Path tailPath = new Path();
    public final Path resultPath = new Path();
    public final ArrayList children = new ArrayList();
    public final MergeOptions state;

    public PathMerger(MergeOptions mergeOptions) {
        this.state = mergeOptions;
    }

    // Skips back to this merger, then takes over every earlier path provider.
    @Override
    public void visit(ListIterator listIterator) {
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Walking backwards puts the nearest preceding provider at children index 0, so children
        // run in reverse list order; contents that are not providers stay in the list.
        while (listIterator.hasPrevious()) {
            Content content = (Content) listIterator.previous();
            if (content instanceof PathProvider) {
                this.children.add((PathProvider) content);
                listIterator.remove();
            }
        }
    }

    // Combines the paths of all later children with the first child's path using op.
    public final void combine(Path.Op op) {
        Path path = this.tailPath;
        path.reset();
        Path path2 = this.headPath;
        path2.reset();
        ArrayList arrayList = this.children;
        // Children from the last down to index 1 go into tailPath. A ShapeGroup adds each of its
        // content paths, transformed by the group's animated matrix, or by its own matrix reset to
        // identity when it has no transform.
        for (int size = arrayList.size() - 1; size >= 1; size--) {
            PathProvider pathProvider = (PathProvider) arrayList.get(size);
            if (pathProvider instanceof ShapeGroup) {
                ShapeGroup shapeGroup = (ShapeGroup) pathProvider;
                ArrayList arrayList2 = (ArrayList) shapeGroup.getPathContents();
                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                    Path path3 = ((PathProvider) arrayList2.get(size2)).getPath();
                    Matrix matrix = shapeGroup.matrix;
                    AnimatableTransform animatableTransform = shapeGroup.animatableTransform;
                    if (animatableTransform != null) {
                        matrix = animatableTransform.getMatrix();
                    } else {
                        matrix.reset();
                    }
                    // transform rewrites the path object that getPath returned, in place, before
                    // it is added.
                    path3.transform(matrix);
                    path.addPath(path3);
                }
            } else {
                path.addPath(pathProvider.getPath());
            }
        }
        // Index 0 forms headPath, so children must not be empty here, or get(0) throws.
        PathProvider pathProvider2 = (PathProvider) arrayList.get(0);
        if (pathProvider2 instanceof ShapeGroup) {
            ShapeGroup shapeGroup2 = (ShapeGroup) pathProvider2;
            List pathContents = shapeGroup2.getPathContents();
            int i = 0;
            while (true) {
                ArrayList arrayList3 = (ArrayList) pathContents;
                if (i >= arrayList3.size()) {
                    break;
                }
                Path path4 = ((PathProvider) arrayList3.get(i)).getPath();
                Matrix matrix2 = shapeGroup2.matrix;
                AnimatableTransform animatableTransform2 = shapeGroup2.animatableTransform;
                if (animatableTransform2 != null) {
                    matrix2 = animatableTransform2.getMatrix();
                } else {
                    matrix2.reset();
                }
                path4.transform(matrix2);
                path2.addPath(path4);
                i++;
            }
        } else {
            path2.set(pathProvider2.getPath());
        }
        // Path.op writes head op tail into resultPath; for REVERSE_DIFFERENCE that is tail minus
        // head, meaning the earlier shapes with the nearest preceding one cut out.
        this.resultPath.op(path2, path, op);
    }

    @Override
    public void setContents(List list, List list2) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.children;
            if (i < arrayList.size()) {
                ((PathProvider) arrayList.get(i)).setContents(list, list2);
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public Path getPath() {
        Path path = this.resultPath;
        path.reset();
        MergeOptions mergeOptions = this.state;
        // With bypass set, the path is returned empty after the reset.
        if (mergeOptions.bypass) {
            return path;
        }
        // The value decrementChecked returns for the mode picks the operation: 0 concatenates all
        // children with no boolean op, 1 to 4 give union, reverse difference, intersect and xor,
        // and any other value yields an empty path.
        int operation = PathBuilder.decrementChecked(mergeOptions.mode);
        if (operation == 0) {
            int i = 0;
            while (true) {
                ArrayList arrayList = this.children;
                if (i < arrayList.size()) {
                    path.addPath(((PathProvider) arrayList.get(i)).getPath());
                    i++;
                } else {
                    return path;
                }
            }
        } else if (operation == 1) {
            combine(Path.Op.UNION);
            return path;
        } else if (operation == 2) {
            combine(Path.Op.REVERSE_DIFFERENCE);
            return path;
        } else if (operation == 3) {
            combine(Path.Op.INTERSECT);
            return path;
        } else if (operation != 4) {
            return path;
        } else {
            combine(Path.Op.XOR);
            return path;
        }
    }
}

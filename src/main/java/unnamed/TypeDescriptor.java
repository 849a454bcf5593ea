/*
 * Describes a type through its name, annotations, inline and nullable flags, and indexed names and
 * options counted by count.
 */
package unnamed;

import java.util.List;

public interface TypeDescriptor {
    String describe();

    List getAnnotations();

    boolean isInline();

    TypeDescriptor copyWithFlags(int i);

    int indexOfName(String str);

    List listOptions(int i);

    String nameAt(int i);

    int count();

    AndroidUtils getTypeRef();

    boolean isNullable();
}

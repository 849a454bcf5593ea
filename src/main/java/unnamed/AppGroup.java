/*
 * Describes an app group as an immutable value holding a name, two flags, a filter and an id, and
 * builds the group list with two fixed pseudo-groups in front. The flag-decoding constructor and
 * copy both read bit masks, and equals and hashCode cover all five fields, so groups compare by
 * content.
 */
package unnamed;

public final class AppGroup {
    public final String name;
    public final boolean userCreated;
    public final boolean pinned;
    public final int filter;
    public final long groupId;

    public static final TypedHandler FACTORY;

    static {
        FACTORY = new TypedHandler(13);
    }

    public AppGroup(final String name, final boolean userCreated, final boolean pinned, final int filter, final long groupId) {
        this.name = name;
        this.userCreated = userCreated;
        this.pinned = pinned;
        this.filter = filter;
        this.groupId = groupId;
    }

    /**
     * Decodes flags: bit 0x2 sets userCreated and bit 0x10 forces the id to 0, while pinned is
     * always false and filter 0. loadAll passes 12, which has neither bit, so the ids -1 and -2
     * survive and userCreated is false.
     */
    public AppGroup(final int n, final long n2, final String s) {
        this(s, (n & 0x2) != 0x0, false, 0, (n & 0x10) != 0x0 ? 0L : n2);
    }

    /**
     * The widget settings' group list: every app (-1) and the rarely used apps (-2), as the
     * dashboard lists them, then the user's groups by name.
     */
    public static java.util.List<AppGroup> loadAll(final GroupDao dao) {
        final BaseApplication2 app = BaseApplication2.instance;
        final java.util.ArrayList<AppGroup> list = new java.util.ArrayList<>();
        list.add(new AppGroup(12, -1L, "* " + app.getString(com.lorsaza.gphone.app2sd.R.string.all_apps)));
        list.add(new AppGroup(12, -2L, app.getString(com.lorsaza.gphone.app2sd.R.string.dash_rarely_used_title)));
        final java.util.List groups = dao.getAllGroups();
        // Only the DAO groups are sorted, and the two pseudo-groups were added before them, so
        // those always stay first.
        SortUtils.sortList(groups, new SortComparator(0));
        list.addAll(groups);
        return list;
    }

    /**
     * Each set bit in n2 keeps the original value instead of the argument: 0x1 the name, 0x4
     * pinned and 0x8 filter. userCreated and groupId are always kept, so copy(g, "x", true, 5,
     * 0x9) keeps g's name and filter but sets pinned to true.
     */
    public static AppGroup copy(final AppGroup appGroup, final String s, final boolean b, final int n, final int n2) {
        String name = s;
        if ((n2 & 0x1) != 0x0) {
            name = appGroup.name;
        }
        final boolean userCreated = appGroup.userCreated;
        boolean pinned = b;
        if ((n2 & 0x4) != 0x0) {
            pinned = appGroup.pinned;
        }
        int filter = n;
        if ((n2 & 0x8) != 0x0) {
            filter = appGroup.filter;
        }
        return new AppGroup(name, userCreated, pinned, filter, appGroup.groupId);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppGroup)) {
            return false;
        }
        final AppGroup o2 = (AppGroup) o;
        if (!ObjectUtils.areEqual(this.name, o2.name)) {
            return false;
        }
        if (this.userCreated != o2.userCreated) {
            return false;
        }
        if (this.pinned != o2.pinned) {
            return false;
        }
        if (this.filter != o2.filter) {
            return false;
        }
        if (this.groupId != o2.groupId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds name, userCreated and pinned together with factors of 31, mixes in filter through
        // ConcatHashUtils, then adds the id's hash, so every field that equals compares also feeds
        // the hash.
        return Long.hashCode(this.groupId) + ConcatHashUtils.combineHashes3(this.filter, (Boolean.hashCode(this.pinned) + (Boolean.hashCode(this.userCreated) + this.name.hashCode() * 31) * 31) * 31, 31);
    }

    @Override
    public final String toString() {
        return "AppGroup(m_strName=" + this.name + ", m_bUserCreated=" + this.userCreated + ", m_bPin=" + this.pinned + ", m_nFilter=" + this.filter + ", m_lId=" + this.groupId + ")";
    }
}

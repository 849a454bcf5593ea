package unnamed;

public interface ForChildCopyable extends ThreadContextProvider {
    /**
     * Implementers give a copy for a child and a merge with a KeyedEntity.
     */
    ForChildCopyable copyForChild();

    bez mergeForChild(KeyedEntity keyedEntity);
}

/*
 * Keeps header names and values in one flat list, each name at an even index with its value after
 * it. build copies the list into a String array for Headers. The PrefHost methods expose the same
 * list and read its entries as Keyframe objects.
 */
package unnamed

class HeadersBuilder(@JvmField val namesAndValues: ArrayList<Any?>) : PrefHost {

    constructor() : this(ArrayList(20))

    fun addUnchecked(name: String, value: String) {
        this.namesAndValues.add(name)
        this.namesAndValues.add(value.trim())
    }

    /**
     * Both checks run before any removal. On success, every earlier entry with this name, in any
     * case, is replaced by one pair at the end.
     */
    fun set(name: String, value: String) {
        CommonUtils.checkHeaderName(name)
        CommonUtils.checkHeaderValue(value, name)
        removeByName(name)
        addUnchecked(name, value)
    }

    fun build(): Headers {
        val strArr = this.namesAndValues.toArray(arrayOfNulls<String>(0))
        return Headers(strArr)
    }

    override fun isEnabled(): Boolean {
        val itemList = namesAndValues
        return itemList.size == 1 && (itemList[0] as Keyframe).isStatic()
    }

    override fun getItems(): List<*> {
        return namesAndValues
    }

    override fun getState(): BaseKeyframeAnimation {
        val list = namesAndValues
        return if ((list[0] as Keyframe).isStatic()) PositionAnimatable(1, list) else PathAnimation(list)
    }

    fun removeByName(s: String) {
        var i = 0
        while (i < this.namesAndValues.size) {
            if (s.equals(this.namesAndValues[i] as String?, ignoreCase = true)) {
                this.namesAndValues.removeAt(i)
                this.namesAndValues.removeAt(i)
                // Stepping back two after removing a pair keeps i on the entry that slid into
                // place, so adjacent matching pairs are all removed.
                i -= 2
            }
            i += 2
        }
    }
}

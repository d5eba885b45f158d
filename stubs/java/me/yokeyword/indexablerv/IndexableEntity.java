// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), written for this project: only the members the app calls.
package me.yokeyword.indexablerv;

/** An item listed by IndexableLayout under the letter of its index field. */
public interface IndexableEntity {
    /** The text the item is indexed by (a name, or its pinyin). */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin (lower case, space separated) that IndexableLayout derived from the index field. */
    void setFieldPinyinIndexBy(String pinyin);
}

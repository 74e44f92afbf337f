/*
 * Holds a list of tags, with no listener attached.
 */
package app.store.state;

import com.telvovex.moneyback.model.TagList;

import java.util.List;

public class TagListState {
    public List<TagList> tags;
}

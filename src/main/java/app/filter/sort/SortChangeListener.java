/*
 * Callback given the whole list of sort sections after a change.
 */
package app.filter.sort;

import com.telvovex.moneyback.model.SortModel;

import java.util.ArrayList;

public interface SortChangeListener {
    void onSortChanged(ArrayList<SortModel> sortModels);
}

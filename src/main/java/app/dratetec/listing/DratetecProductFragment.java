package app.dratetec.listing;

import android.os.Bundle;

import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedDratetecPromotionDetailFragment;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;

import app.util2.GlobalDataStore;

/**
 * Product page of an e-stamp programme, opened from the programme's item list with the programme
 * id ("id") and the product id ("pid") as arguments: the programme's product detail (tiers,
 * redeem), with the user's stamps of that programme from the cached e-stamp list.
 */
public class DratetecProductFragment extends SimplifiedDratetecPromotionDetailFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dratetecId = getArguments().getString("id");
        itemId = Integer.parseInt(getArguments().getString("pid"));
        ownedStamps = "0";
        if (GlobalDataStore.getDratetecList() != null && GlobalDataStore.getDratetecList().getData() != null) {
            for (DrateTecListResponse.DataBean item : GlobalDataStore.getDratetecList().getData()) {
                if (String.valueOf(item.getId()).equals(dratetecId)) {
                    ownedStamps = String.valueOf(item.getStampsOfUser());
                }
            }
        }
    }
}

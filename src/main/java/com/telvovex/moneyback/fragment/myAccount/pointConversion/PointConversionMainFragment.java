/*
 * Builds the point-conversion hub in the account tab. On view creation it reads the cached app
 * config for the ALLOW_AM switch and fires three requests: the menu, the Citibank button flag and
 * the description text. Their results come back as event-bus events, each handled by its own
 * onMessageEvent overload. The menu handler sorts the items, drops disabled ones and installs a
 * two-column grid adapter, and clicks on the grid are routed through onItemClick by action type.
 * onResume also consumes shared AppState flags set by other screens to pop itself, return home, or
 * restart the Citibank flow.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.GenericWebActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_CitibankCopyWriteEvent;
import com.telvovex.moneyback.rest.event.MB_CitibankShowButtonEvent;
import com.telvovex.moneyback.rest.event.PointConversionGetMenuEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.ui.pointconversion.GridSpacingDecoration;
import app.ui.pointconversion.PointConversionAdapter;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.ApiEndpoints;
import app.core.AccountTabContainerFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class is both the back-press handler and the menu adapter's click listener, so the adapter
 * reports taps through onItemClick.
 */
public class PointConversionMainFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener, PointConversionAdapter.OnItemClickListener2 {
    @BindView(R.id.tv_pt_convension_title)
    public TextView tv_pt_convension_title;
    @BindView(R.id.tv_pt_convension_desc)
    public TextView tv_pt_convension_desc;
    @BindView(R.id.img_coming_soon_tag_asiamiles)
    public ImageView img_coming_soon_tag_asiamiles;
    @BindView(R.id.img_coming_soon_tag_smiles)
    public ImageView img_coming_soon_tag_smiles;
    @BindView(R.id.btn_citibank)
    public RelativeLayout btn_citibank;
    @BindView(R.id.cd_citi)
    public CardView cd_citi;

    @BindView(R.id.rvMenu)
    public RecyclerView rvMenu;

    /**
     * Created afresh each time a successful menu event arrives. It stays null until then.
     */
    public PointConversionAdapter menuAdapter;
    public GridLayoutManager gridLayoutManager;

    /**
     * False until loadAppConfig finds an ALLOW_AM entry equal to "true". Both the Asia Miles
     * button and menu item do nothing while it is false.
     */
    public boolean allowAsiaMiles = false;
    /**
     * Never assigned in this class, so it defaults to false. Only when true does onBackPressed
     * also switch the main pager to page 0.
     */
    public boolean backToHome;
    /**
     * When true at resume, the Citibank flow is run once and the flag is cleared first, so a
     * further resume does not repeat it.
     */
    public boolean pendingCitibank = false;

    @OnClick(R.id.btn_back)
    public void btn_back(){
        getActivity().onBackPressed();

    }

    @OnClick(R.id.btn_citibank)
    public void btn_citibank(){
        // With the filter flag on, a loading indicator is shown and the maintenance list is
        // requested. Its result is handled outside this class. Otherwise only an error dialog
        // appears.
        if(AppState.isFilterEnabled){
            showLoading();
            ApiClient.getInstance(getContext()).fetchMaintenanceList();
        }else{
            dialogHelper.showTitledResponseDialog(getString(R.string.citibank_error_title2), getString(R.string.citibank_error_content2));

        }
    }

    @OnClick(R.id.btn_asiamiles)
    public void btn_asiamiles(){
        // Silently ignores the tap when Asia Miles is not allowed. The coming-soon tag set in
        // loadAppConfig is the only feedback.
        if(allowAsiaMiles){
            showFragment(new PointConversionAsiaMilesMainFragment());
        }
    }

    @OnClick(R.id.btn_smiles)
    public void btn_smiles(){
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/asia-miles/success");
        showFragment(new PointConversionEssoMainFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion");
        View view = inflater.inflate(R.layout.fragment_point_conversion_main, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding because it changes the visibility of img_coming_soon_tag_asiamiles.
        loadAppConfig();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_CitibankShowButtonEvent event){
        if(event.isSuccess()){
            // A successful response with flag false disables the button and makes its card
            // INVISIBLE, which keeps its layout space. A failed response shows a dialog and leaves
            // the button as it was.
            if(!event.getEvent().data.flag){
                btn_citibank.setEnabled(false);
                cd_citi.setVisibility(View.INVISIBLE);
            }
        }else{
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideTab();
        setMainBottomBarVisible(false);
        DebugLog.logError("Robin_hide", "PointConversionMainFragment 1");

        // The deep-link flag is checked first. If it is set, the splash-ad flag is left untouched
        // for a later resume, because the two branches are exclusive.
        if(AppState.isDeepLinkHandled) {
            DebugLog.logError("Robin_hide", "PointConversionMainFragment 2");

            // This pop is asynchronous, unlike the immediate pop in
            // PointConversionEssoMainFragment that set the flag.
            getFragmentManager().popBackStack();
            AppState.isDeepLinkHandled = false;
        }else if(AppState.isSplashAdShown){
            returnToHomePage();
            AppState.isSplashAdShown = false;
        }

        // The pending and timer checks are independent: when both flags are set, btn_citibank runs
        // twice on one resume.
        if(pendingCitibank){
            pendingCitibank = false;
            btn_citibank();
        }

        if(AppState.isTimerRunning){
            btn_citibank();
            AppState.isTimerRunning = false;
        }
    }

    /**
     * Pops this screen and then asks the main activity's pager, through the event bus, to select
     * page 0.
     */
    public void returnToHomePage(){
        getFragmentManager().popBackStack();

        BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
        event.setPosition(0);
        MyApplication.getInstance().eventBus.post(event);
    }


    public void loadAppConfig(){
        // Requires an AppConfigResponse stored under "APP_CONFIG". If nothing is stored there,
        // response is null and getData throws.
        AppConfigResponse response = (AppConfigResponse)Hawk.get("APP_CONFIG");
        if(response.getData() != null && response.getData().size() != 0){
            for(int i = 0; i < response.getData().size(); i++){
                // The key is matched without regard to case but the value with it. For example,
                // "allow_am"="true" enables Asia Miles, while "ALLOW_AM"="TRUE" does not. Once set
                // to true, the flag stays true even if later entries differ.
                if(response.getData().get(i).getKey().equalsIgnoreCase("ALLOW_AM") && response.getData().get(i).getValue().equals("true")){
                    allowAsiaMiles = true;
                }
            }

        }

        if(allowAsiaMiles) {
            img_coming_soon_tag_asiamiles.setVisibility(View.GONE);
            DebugLog.logError("APP_CONFIG", "show AM");
        } else {
            img_coming_soon_tag_asiamiles.setVisibility(View.VISIBLE);
            DebugLog.logError("APP_CONFIG", "hide AM");
        }

        // All three requests are sent without waiting. The handlers below do not depend on the
        // order in which the responses arrive.
        ApiClient.getInstance(getContext()).fetchPointConversionMenu();
        ApiClient.getInstance(getContext()).fetchCitiBankShowButton();
        ApiClient.getInstance(getContext()).fetchCopyWritings();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_CitibankCopyWriteEvent event){
        if(event.isSuccess()){
            // A failed request clears the description instead of leaving any earlier text.
            tv_pt_convension_desc.setText(event.getEvent().getData().value);
        }else{
            tv_pt_convension_desc.setText("");
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointConversionGetMenuEvent event){
        if(event.isSuccess()){
            // Sorts the response's list in place by ascending seq. For example, seqs 3,1,2 become
            // 1,2,3, and because Collections.sort is stable, equal seqs keep their received order.
            Collections.sort(event.getResponse().getData(), new Comparator<PointConversionGerMenuResponse.DataBean>()
            {
                @Override
                public int compare(PointConversionGerMenuResponse.DataBean o1, PointConversionGerMenuResponse.DataBean o2) {
                    return Integer.valueOf(o1.getSeq()).compareTo(Integer.valueOf(o2.getSeq()));
                }
            });


            List<PointConversionGerMenuResponse.DataBean> itemList = event.getResponse().getData();
            for(PointConversionGerMenuResponse.DataBean d: itemList){
            }
            // Drop the disabled menu items
            for(int i = 0; i < itemList.size(); i++){
                if(!itemList.get(i).isIsEnable()){
                    // After a removal, the decrement makes the next pass re-examine the index that
                    // the following item shifted into. For example, with [A off, B off, C on]: A
                    // is removed and i returns to 0, then B is removed and i returns to 0, and C
                    // is kept.
                    itemList.remove(i);
                    i--;
                }
            }
            menuAdapter = new PointConversionAdapter(getContext(), itemList, this);
            // The second argument matches the grid's column count of 2 set just below.
            rvMenu.addItemDecoration(new GridSpacingDecoration(50, 2));
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setAutoMeasureEnabled(false);
            rvMenu.setLayoutManager(gridLayoutManager);
            rvMenu.setHasFixedSize(false);
            rvMenu.setAdapter(menuAdapter);
        }else{
            // A failed menu request only shows the message. The grid keeps whatever adapter it had
            // before.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        // Pops this screen first. The pager event is sent only when backToHome is true.
        getFragmentManager().popBackStack();
        if(backToHome){
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(0);
            MyApplication.getInstance().eventBus.post(event);
        }
    }

    @Override
    public void onItemClick(PointConversionGerMenuResponse.DataBean item){

        // The dispatch compares actionType with the adapter's enum names. An action type matching
        // none of the four branches is ignored.
        if(item.getActionType().equals(PointConversionAdapter.ItemType.ASIA_MILES.name())){

                if(allowAsiaMiles){
                    showFragment(new PointConversionAsiaMilesMainFragment());
                }

        }else if(item.getActionType().equals(PointConversionAdapter.ItemType.CITIBANK_POINT_CONVERSION.name())){
            AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/citibank");
            // Does the same as btn_citibank, but first logs the Citibank screen view.
            if(AppState.isFilterEnabled){
                showLoading();
                ApiClient.getInstance(getContext()).fetchMaintenanceList();

            }else{
                dialogHelper.showTitledResponseDialog(getString(R.string.citibank_error_title2), getString(R.string.citibank_error_content2));
            }


        }else if(item.getActionType().equals(PointConversionAdapter.ItemType.ESSO.name())){

            AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/asia-miles/success");
            showFragment(new PointConversionEssoMainFragment());

        }else if(item.getActionType().equals(PointConversionAdapter.ItemType.GENERIC_POINT_CONVERSION.name())){
            // The analytics path uses the second-to-last path segment of the item's url, which is
            // also the relative path opened below.
            AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/" + Utils.getSecondLastPathSegment(item.getUrl()));
            // Items under maintenance show a dialog instead of opening the page. Otherwise
            // GenericWebActivity receives ApiEndpoints.mapiAppApiUrl with the item's url appended,
            // under the "link" extra.
            if(!item.isMaintenance()){
                Intent intent = new Intent(getContext(), GenericWebActivity.class);
                intent.putExtra("link", ApiEndpoints.mapiAppApiUrl + item.getUrl());
                getContext().startActivity(intent);
            }else{
                dialogHelper.showTitledResponseDialog(getString(R.string.point_conversion_server_maintenance_title), getString(R.string.point_conversion_server_maintenance_msg));
            }


        }
    }
}

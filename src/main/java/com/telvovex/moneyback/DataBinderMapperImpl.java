/*
 * Maps layout resource ids and root-view tags to the data-binding classes for five layouts. A
 * static SparseIntArray turns each R.layout id into a local constant from 1 to 5. getDataBinder
 * switches on that constant and checks the view's tag before it builds the binding, and
 * getLayoutId goes the other way through a tag-to-id HashMap. Ids or tags that are not registered
 * give null or 0 rather than an error.
 */
package com.telvovex.moneyback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asw.moneyback.R;

import app.binding.CardListBinding;
import app.binding.MaintenanceSectionBinding;
import app.binding.OctopusLinkBinding;
import app.binding.VerificationCodeBinding;
import app.binding.VisaCardLinkBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTLINKCARDSLANDING = 1;
    private static final int LAYOUT_FRAGMENTLINKVISASMSVERIFICATION = 2;
    private static final int LAYOUT_FRAGMENTLINKYOUROCTOPUS = 3;
    private static final int LAYOUT_FRAGMENTLINKYOURVISA = 4;
    private static final int LAYOUT_MAINTENANCEPAGE = 5;
    /**
     * Keys are R.layout ids and values are the LAYOUT_ constants above. SparseIntArray.get returns
     * 0 for a missing key, which is why none of the constants is 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_cards_landing, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_visa_sms_verification, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_your_octopus, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_your_visa, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maintenance_page, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
                                         int layoutId) {
        // An unregistered layoutId gives 0, fails the > 0 test and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a registered id, the tag decides whether the view can be bound, so a missing tag
            // throws rather than returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTLINKCARDSLANDING: {
                    // The tag must equal the single variant string known for this layout. For
                    // example, R.layout.fragment_link_cards_landing maps to 1, and only the tag
                    // "layout/fragment_link_cards_landing_0" produces a CardListBinding; any other
                    // tag throws IllegalArgumentException.
                    if ("layout/fragment_link_cards_landing_0".equals(tag)) {
                        return new CardListBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_link_cards_landing is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLINKVISASMSVERIFICATION: {
                    if ("layout/fragment_link_visa_sms_verification_0".equals(tag)) {
                        return new VerificationCodeBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_link_visa_sms_verification is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLINKYOUROCTOPUS: {
                    if ("layout/fragment_link_your_octopus_0".equals(tag)) {
                        return new OctopusLinkBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_link_your_octopus is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLINKYOURVISA: {
                    if ("layout/fragment_link_your_visa_0".equals(tag)) {
                        return new VisaCardLinkBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_link_your_visa is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINTENANCEPAGE: {
                    if ("layout/maintenance_page_0".equals(tag)) {
                        return new MaintenanceSectionBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for maintenance_page is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views,
                                         int layoutId) {
        // In this array form, a null or empty array, an unregistered id and a registered id with a
        // tagged first view all return null. It throws only when a registered id's first view has
        // no tag.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value an unknown tag gives, so callers can treat 0 as "no
        // layout".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only local id 0 is registered, mapping to "_all"; any other id gives null from
        // SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base-adapters mapper is the single dependency, so the returned list always holds
        // exactly one element.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            // These keys must match the tag strings tested in getDataBinder, or a layout id
            // resolved here would be rejected there with IllegalArgumentException.
            sKeys.put("layout/fragment_link_cards_landing_0", R.layout.fragment_link_cards_landing);
            sKeys.put("layout/fragment_link_visa_sms_verification_0", R.layout.fragment_link_visa_sms_verification);
            sKeys.put("layout/fragment_link_your_octopus_0", R.layout.fragment_link_your_octopus);
            sKeys.put("layout/fragment_link_your_visa_0", R.layout.fragment_link_your_visa);
            sKeys.put("layout/maintenance_page_0", R.layout.maintenance_page);
        }
    }
}

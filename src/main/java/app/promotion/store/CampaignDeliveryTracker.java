/*
 * Loads the messages, the delivery records and the current store from Hawk on construction. One
 * cycle runs updateStore, then getDeliverableCampaigns, then markDelivered. The filter skips
 * messages that have not started and purges expired ones. shouldDeliver applies each frequency
 * rule against the delivery records and whether the store differs from lastNotifiedStoreCode.
 * markDelivered records the delivered campaigns and moves lastNotifiedStoreCode to the current
 * store. Every date check reads the day from the Clock in now.
 */
package app.promotion.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;
import com.telvovex.moneyback.model.promotion.storecampaign.CampaignMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.Clock;

/**
 * Decides which campaign messages may be shown at the current store and records deliveries;
 * messages, delivery records and the current store are persisted through Hawk on each change.
 */
public final class CampaignDeliveryTracker {

    /**
     * Either no store or one store code; updateStore tells them apart with instanceof, so any
     * other subclass would leave currentStoreCode as it was.
     */
    public abstract static class StoreState {

        public static class NoStore extends StoreState {
            public NoStore() { }
        }

        public static class Store extends StoreState {
            @NonNull
            public final String storeCode;
            public Store(@NonNull String code){
                this.storeCode = code;
            }
        }

        public static StoreState noStore() {
            return new NoStore();
        }

        public static StoreState ofStore(@NonNull String storeCode) {
            return new Store(storeCode);
        }
    }

    /**
     * One delivery record, kept in deliveryDetails under the campaign ID, so a new delivery
     * overwrites the previous record; time holds the text from currentTimeText.
     */
    public static class DeliveryDetail {
        public final String time;
        public final String storeCode;
        public DeliveryDetail(String time, String storeCode) {
            this.time = time;
            this.storeCode = storeCode;
        }
    }

    public final HashSet<CampaignMessage> messages = new HashSet<>();
    public final HashMap<String, DeliveryDetail> deliveryDetails = new HashMap<>();

    public String currentStoreCode = null;
    /**
     * Not persisted, so it is null until updateStore or markDelivered sets it, and hasStoreChanged
     * treats that null as a change.
     */
    public String lastNotifiedStoreCode = null;

    public final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyyMMdd");
    public final DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    /**
     * Replacing this clock changes the day seen by every start, end and delivered-today check.
     */
    public Clock now = Clock.systemDefaultZone();

    public CampaignDeliveryTracker() {
        messages.addAll(loadMessages());
        deliveryDetails.putAll(loadDeliveryDetails());
        currentStoreCode = loadCurrentStore();
    }

    public void addCampaigns(@NonNull Collection<CampaignMessage> messages) {
        this.messages.addAll(messages);
        // cache the result
        saveMessages(this.messages);
    }

    /**
     * Drops the given messages and their delivery records, then writes both collections back; an
     * empty collection still causes both writes.
     */
    public void removeExpired(@NonNull Collection<CampaignMessage> messages) {
        this.messages.removeAll(messages);
        saveMessages(this.messages);
        for (CampaignMessage msg: messages) {
            deliveryDetails.remove(msg.getCampaignId());
        }
        saveDeliveryDetails(deliveryDetails);
    }

    /**
     * Records only messages that are still held and whose getStoreCode() contains the current
     * code. lastNotifiedStoreCode moves only when at least one record was written, which stops
     * DAILY and EVERY_TIME messages from repeating at the same store.
     */
    public void markDelivered(@NonNull Collection<CampaignMessage> messages) {
        if (currentStoreCode == null) {
            return;
        }
        String time = currentTimeText();
        boolean delivered = false;
        for (CampaignMessage msg: messages) {
            if (!this.messages.contains(msg)) {
                continue;
            }
            if (!msg.getStoreCode().contains(currentStoreCode)) {
                continue;
            }
            deliveryDetails.put(msg.getCampaignId(), new DeliveryDetail(time, currentStoreCode));
            delivered = true;
        }

        if (!delivered) {
            return;
        }

        saveDeliveryDetails(deliveryDetails);
        lastNotifiedStoreCode = currentStoreCode;
    }

    public void updateStore(@NonNull StoreState state) {
        // The previous store becomes the last-notified one before the switch. Moving from A to B
        // leaves last = A and current = B, so hasStoreChanged is true; reporting A again leaves
        // last = A and current = A, so it is false.
        lastNotifiedStoreCode = currentStoreCode;
        if (state instanceof StoreState.NoStore) {
            currentStoreCode = null;
        } else if (state instanceof StoreState.Store) {
            currentStoreCode = ((StoreState.Store) state).storeCode;
        }
        saveCurrentStore(currentStoreCode);
    }

    /**
     * Yields only the day, as eight digits in yyyyMMdd form, so two deliveries on the same day
     * produce equal text for wasDeliveredToday.
     */
    @NonNull
    public final String currentTimeText() {
        return LocalDate.now(now).format(dateFormat);
    }

    @NonNull
    public final Set<CampaignMessage> loadMessages() {
        // Hawk returns the given empty default when the key was never saved.
        return Hawk.get("CAMPAIGN_MESSAGES", new HashSet<CampaignMessage>());
    }

    @NonNull
    public final Map<String, DeliveryDetail> loadDeliveryDetails() {
        return Hawk.get("CAMPAIGN_DELIVERY_DETAIL", new HashMap<>());
    }

    @Nullable
    public final String loadCurrentStore() {
        return Hawk.get("USER_CURRENT_LOCATION", null);
    }

    public final void saveMessages(@NonNull Set<CampaignMessage> messages) {
        Hawk.put("CAMPAIGN_MESSAGES", messages);
    }

    public final void saveDeliveryDetails(@NonNull Map<String, DeliveryDetail> details) {
        Hawk.put("CAMPAIGN_DELIVERY_DETAIL", details);
    }

    public final void saveCurrentStore(@Nullable String currentStoreCode) {
        Hawk.put("USER_CURRENT_LOCATION", currentStoreCode);
    }

    /**
     * Returns an empty list without a current store. Messages that have not started are kept for
     * later, and expired ones are gathered and removed after the loop, because removing from a
     * HashSet while iterating it throws ConcurrentModificationException. The removal also persists
     * the set even when nothing expired.
     */
    @NonNull
    public List<CampaignMessage> getDeliverableCampaigns() {
        if (currentStoreCode == null) {
            return Collections.emptyList();
        }
        ArrayList<CampaignMessage> allowedList = new ArrayList<>();
        ArrayList<CampaignMessage> expiredList = new ArrayList<>();
        for (CampaignMessage msg: this.messages) {
            if (!hasStarted(msg)) {
                continue;
            }
            else if (isExpired(msg)) {
                expiredList.add(msg);

                // Unused log text
                String message = "campaign expired: " + msg;
                continue;
            }
            if (!shouldDeliver(msg)) {
                continue;
            }
            allowedList.add(msg);

            // Unused log text
            String message = "campaign can deliver: " + msg;
        }
        removeExpired(expiredList);
        return allowedList;
    }

    /**
     * For example, a DAILY message already delivered today at store A is blocked when the user
     * enters store B on the same day, because its record's day text equals today's. An
     * ONE_TIME_ONLY message stays blocked once any record exists.
     */
    public final boolean shouldDeliver(@NonNull CampaignMessage msg) {
        if (currentStoreCode == null || !msg.getStoreCode().contains(currentStoreCode)) {
            return false;
        }
        switch (msg.getFrequency()) {
            case ONE_TIME_ONLY:
                return !hasDeliveredOnce(msg);
            case DAILY:
                return !wasDeliveredToday(msg) && hasStoreChanged();
            case EVERY_TIME:
                return hasStoreChanged();
            default:
                return true;
        }
    }

    public final boolean hasDeliveredOnce(@NonNull CampaignMessage msg) {
        return deliveryDetails.containsKey(msg.getCampaignId());
    }

    public final boolean wasDeliveredToday(@NonNull CampaignMessage msg) {
        if (!deliveryDetails.containsKey(msg.getCampaignId())) {
            return false;
        }
        DeliveryDetail record = deliveryDetails.get(msg.getCampaignId());
        // This covers a key mapped to a null record.
        if (record == null) {
            return false;
        }
        return record.time.equals(currentTimeText());
    }

    /**
     * Returns true with no current store; otherwise it compares against the last-notified store,
     * and a null last store counts as a change.
     */
    public final boolean hasStoreChanged() {
        if (currentStoreCode == null) {
            return true;
        }
        return !currentStoreCode.equals(lastNotifiedStoreCode);
    }

    /**
     * The end date is parsed with the yyyyMMddHHmm pattern into a LocalDate, which drops the hour
     * and minute. A message expires only on days after its end day, so it can still be delivered
     * on the end day itself. Null or unparsable dates count as not expired.
     */
    public final boolean isExpired(@NonNull CampaignMessage msg) {
        LocalDate today = LocalDate.now(now);
        try {
            return LocalDate.parse(msg.getEndDate(), timeFormat).isBefore(today);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A message counts as started only strictly after its start day: with start day D it is not
     * started on D but is started on D+1. Null or unparsable dates count as never started, so such
     * a message is never delivered.
     */
    public final boolean hasStarted(@NonNull CampaignMessage msg) {
        LocalDate today = LocalDate.now(now);
        try {
            return today.isAfter(LocalDate.parse(msg.getStartDate(), timeFormat));
        } catch (Exception e) {
            return false;
        }
    }
}

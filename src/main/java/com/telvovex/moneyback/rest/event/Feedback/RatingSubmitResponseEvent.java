/*
 * Wraps a RatingSubmitResponse in a BaseEvent subclass; the response field is public, so callers
 * can set it directly or through setResponse.
 */
package com.telvovex.moneyback.rest.event.Feedback;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Feedback.RatingSubmitResponse;

public class RatingSubmitResponseEvent extends BaseEvent {


    public RatingSubmitResponse response;

    public RatingSubmitResponse getResponse() {
        return response;
    }

    public void setResponse(RatingSubmitResponse response) {
        this.response = response;
    }



}

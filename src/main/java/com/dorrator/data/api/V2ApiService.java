/*
 * Declares one Retrofit call that posts a JSON event object to v2/events.
 */
package com.dorrator.data.api;

import com.google.gson.JsonObject;
import com.dorrator.data.model.response.EventLogResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface V2ApiService {

    @POST("v2/events")
    Call<EventLogResponse> logEvent(@Body JsonObject body);

}

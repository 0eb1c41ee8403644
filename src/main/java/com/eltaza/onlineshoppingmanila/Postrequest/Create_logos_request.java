package com.eltaza.onlineshoppingmanila.Postrequest;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.eltaza.onlineshoppingmanila.Content.WebLink;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports this device to the backend: a log entry on every launch, and the block list once too
 * many interstitial clicks were counted. Both POST the device serial and package name.
 */
public class Create_logos_request {
    Context context;

    public Create_logos_request(Context context) {
        this.context = context;
    }

    public void Create_logs() {
        post("Create_logs");
    }

    public void Add_bloklistdata() {
        post("Add_bloklistdata");
    }

    private void post(final String name) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WebLink.Web_link + name, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // One request per queue: its worker threads end once it has answered.
                queue.stop();
                Log.d(name, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                queue.stop();
                Log.d("Error.Response", volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return device_params(context);
            }
        };
        queue.add(stringRequest);
    }

    /** The form every device POST carries, App_setting's included: the serial and package name. */
    public static Map<String, String> device_params(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("serialnumber", Build.SERIAL);
        params.put("packagename", context.getPackageName());
        return params;
    }
}

// Stand-in server paths for the app's start: the start advert and device activation.
package apiserver;

import com.alibaba.fastjson.JSONObject;

class SystemRoutes {

    static void register(ApiServer server) {
        // The advert in the state, if there is one to show.
        server.route("base/app/startAd", request -> request.state.getJSONObject("advert"));
        // Records the device; a device already known keeps its first activation.
        server.route("device/androidActivation", request -> {
            String deviceId = request.param("track_deviceid");
            JSONObject device = request.find("devices", "device_id", deviceId);
            if (device != null) {
                return device;
            }
            device = new JSONObject(true);
            device.put("device_id", deviceId);
            device.put("device_info", request.param("track_device_info"));
            device.put("activated_at", System.currentTimeMillis() / 1000);
            request.list("devices").add(device);
            return device;
        });
    }
}

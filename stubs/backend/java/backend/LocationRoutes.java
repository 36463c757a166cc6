package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The position the app's location service reports: kept on the signed-in user's record
 * (longitude, latitude, posdesc and the time of the report).
 */
public class LocationRoutes implements Backend.Routes {
    @Override
    public void register(final Backend backend) {
        backend.on("/api/user/postBackPosition", request -> {
            JSONObject user = backend.user(request);
            if (user == null) {
                return Backend.fail(-1, "请先登录");
            }
            user.put("longitude", request.param("longitude"));
            user.put("latitude", request.param("latitude"));
            user.put("posdesc", request.param("posdesc"));
            user.put("position_time", System.currentTimeMillis() / 1000);
            return Backend.ok(null);
        });
    }
}

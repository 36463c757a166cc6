/*
 * Keeps the signed-in user in a static cache that getCurrentUser fills lazily from the "user"
 * preferences. saveUser stores the user there Java-serialized and Base64-encoded under
 * "user_data". logout clears the cache and writes an empty string, which loadUser reads as no
 * user. The same preferences hold the push registration id, which reportUserRegId uploads when a
 * user is present.
 */
package com.dorrolor.manager.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.dorrolor.manager.app.AppHelper;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.bean.User;
import com.dorrolor.manager.api.ApiService;
import com.dorrolor.manager.api.RetrofitManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSession {

    /**
     * Stays null while no user can be loaded, so every getCurrentUser call reads preferences again
     * until one is found. saveUser does not update it; a cached user stays until clearCachedUser
     * or logout runs.
     */
    private static User cachedUser;

    public static User getCurrentUser() {
        if (cachedUser == null) {
            cachedUser = loadUser();
        }
        return cachedUser;
    }

    public static void clearCachedUser() {
        cachedUser = null;
    }

    public static void logout() {
        clearCachedUser();

        final SharedPreferences preferences = AppHelper.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("user_data", "");
        // commit writes synchronously, so the empty value is stored before logout returns.
        edit.commit();

    }

    public static void saveUser(User user) throws Exception {
        final SharedPreferences preferences = AppHelper.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bao);
        // User must be serializable; otherwise writeObject throws and the exception reaches the
        // caller with nothing saved.
        out.writeObject(user);

        byte[] userData = bao.toByteArray();

        String data = new String(Base64.encode(userData, Base64.DEFAULT));

        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("user_data", data);
        edit.commit();
    }

    private static User loadUser() {

        try {
            final SharedPreferences preferences =
                    AppHelper.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);

            String userData = preferences.getString("user_data", "");

            // An empty string, whether never saved or written by logout, means no user.
            if ("".equals(userData)) {
                return null;
            }

            byte[] userBytes = Base64.decode(userData, Base64.DEFAULT);

            ByteArrayInputStream bi = new ByteArrayInputStream(userBytes);
            ObjectInputStream ois = new ObjectInputStream(bi);

            return (User) ois.readObject();
        } catch (Exception ex) {
            // Any decode or deserialization failure, such as data from an incompatible User class,
            // is logged and treated as no user.
            ex.printStackTrace();

            return null;
        }
    }

    public static void saveRegId(String regId){
        final SharedPreferences preferences = AppHelper.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("reg_id", regId);
        // apply writes in the background, unlike the commit calls above.
        edit.apply();
    }
    public static String getRegId(){
        final SharedPreferences preferences = AppHelper.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns "" when no id has been saved.
        return preferences.getString("reg_id", "");
    }

    public static void reportUserRegId(String regId){
        if (getCurrentUser() == null) {return;}
        RetrofitManager
                .getInstance()
                .create(ApiService.class)
                .uploadRegId(regId, Md5Util.base64Encode(getCurrentUser().getId()))
                .enqueue(new Callback<Root<Object>>() {
                    @Override
                    public void onResponse(Call<Root<Object>> call, Response<Root<Object>> response) {

                    }

                    @Override
                    public void onFailure(Call<Root<Object>> call, Throwable throwable) {
                    }
                });
    }

}

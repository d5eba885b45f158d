package com.fenlerex.thbao.utils;

import com.fenlerex.thbao.application.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Files shipped with the app.
 */
public class FileUtils {

    /** The JSON list of T in the asset file, or an empty list when it cannot be read. */
    public static <T> List<T> getAddressFromFile(String assetName, Class<T> type) {
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open(assetName), StandardCharsets.UTF_8)) {
            List<T> list = new Gson().fromJson(reader, TypeToken.getParameterized(List.class, type).getType());
            return list == null ? new ArrayList<>() : list;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}

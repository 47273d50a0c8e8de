/*
 * Declares one method that turns what a JsonReader reads into an Object.
 */
package app.callback;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonParser {
    Object readJson(JsonReader reader) throws IOException;
}

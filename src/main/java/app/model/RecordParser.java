/*
 * Builds a TempRecord from a JSON payload and a ParseContext.
 */
package app.model;

import parsing.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface RecordParser {
    TempRecord parse(ParseContext ctx, JSONObject payload) throws JSONException;
}

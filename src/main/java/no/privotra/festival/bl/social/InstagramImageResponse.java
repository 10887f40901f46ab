/*
 * Parses one JSON page of Instagram media into two paging cursors and an array of image records.
 * fromJson reads the cursors, then passes each object in the "data" array to parseImage. An item
 * that fails to parse is logged through WtfReporter and skipped. An unparseable document or a
 * missing "data" array becomes a ParsingException instead.
 */
package no.privotra.festival.bl.social;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import no.privotra.festival.bl.exception.ParsingException;
import no.privotra.festival.raporting.WtfReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstagramImageResponse {
	public String minTagId;
	public String maxTagId;
	public InstagramImageData[] items;

	public static InstagramImageResponse fromJson(String json) throws ParsingException {
		try {
			JSONObject response = new JSONObject(json);
			InstagramImageResponse ret = new InstagramImageResponse();
			// optString yields an empty string, not null, when a cursor key is absent.
			ret.minTagId = response.optString("next_min_id");
			ret.maxTagId = response.optString("next_max_id");
			JSONArray images = response.getJSONArray("data");
			// Presized to the item count; the final array can be shorter if items are skipped.
			List<InstagramImageData> itemBuffer = new ArrayList<InstagramImageData>(images.length());
			for (int i = 0; i < images.length(); i++) {
				try {
					JSONObject image = images.getJSONObject(i);
					InstagramImageData img = parseImage(image);
					itemBuffer.add(img);
				} catch (JSONException ex) {
					// Only this item is dropped: with three items where the second lacks "id",
					// items ends up holding two.
					WtfReporter.obtain().log("Failed to parse instagram item, omitting item", ex);
				}
			}
			ret.items = itemBuffer.toArray(new InstagramImageData[itemBuffer.size()]);
			return ret;
		} catch (JSONException ex) {
			// Wraps only top-level failures, since per-item failures were caught inside the loop.
			throw new ParsingException(ex);
		}
	}

	/**
	 * Only "id" and "images" are required; every other field is optional and stays null when
	 * absent, as the caption does when it is JSON null.
	 */
	private static InstagramImageData parseImage(JSONObject image) throws JSONException {
		InstagramImageData img = new InstagramImageData();
		img.id = image.getString("id");
		JSONObject imgs = image.getJSONObject("images");
		// The has checks only guard absence; a present key whose value is not an object, or has no
		// "url", still throws and drops the item.
		if (imgs.has("thumbnail")) {
			img.thumbnailUrl = imgs.getJSONObject("thumbnail").getString("url");
		}
		if (imgs.has("low_resolution")) {
			img.lowQualityUrl = imgs.getJSONObject("low_resolution").getString("url");
		}
		if (imgs.has("standard_resolution")) {
			img.standardQualityUrl = imgs.getJSONObject("standard_resolution").getString("url");
		}
		// isNull is true both for a missing key and for JSON null, so getJSONObject is reached
		// only for a present value.
		if (!image.isNull("caption")) {
			JSONObject capt = image.getJSONObject("caption");
			if (capt.has("text")) {
				img.caption = capt.getString("text");
			}
		}
		if (image.has("link")) {
			img.link = image.getString("link");
		}
		if (image.has("user")) {
			JSONObject user = image.getJSONObject("user");
			// Prefers a non-empty full name and falls back to the username; with neither key, user
			// stays null.
			if (user.has("full_name") && !TextUtils.isEmpty(user.getString("full_name"))) {
				img.user = user.getString("full_name");
			} else if (user.has("username")) {
				img.user = user.getString("username");
			}
		}
		return img;
	}
}

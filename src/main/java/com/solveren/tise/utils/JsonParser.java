/*
 * Builds a PushPayload from a push notification JSON object, reading the nested mediaThumbnail,
 * alert and sender objects plus the top-level fields, and separately turns a payload's universal
 * link into a Uri.
 */
package com.solveren.tise.utils;

import android.net.Uri;
import android.webkit.URLUtil;

import com.solveren.tise.domain.model.notification.PushPayload;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

  public static Uri parsePushPayloadForUniversalLink(PushPayload pushPayload) {
    final String universalLink = pushPayload.getUniversalLink();
    Uri universalLinkUri = null;
    if (universalLink != null) {
      final String schemeUrl = !URLUtil.isValidUrl(universalLink) ? "https://" + universalLink : universalLink;
      universalLinkUri = Uri.parse(schemeUrl);
    }
    return universalLinkUri;
  }

  public static PushPayload parsePushPayload(JSONObject json) {

    JSONObject jMediaThumbnail = json.optJSONObject("mediaThumbnail");
    PushPayload.MediaThumbnail mediaThumbnail =
      jMediaThumbnail != null
        ? new PushPayload.MediaThumbnail(
        jMediaThumbnail.optString("imageUrl"),
        jMediaThumbnail.optString("imageShape"),
        jMediaThumbnail.optString("contentType"))
        : null;
    PushPayload.Alert alert = null;
    try {
      // getJSONObject throws when "alert" is missing or is not an object, so alert stays null and
      // parsing goes on; the same key is read again below as a string.
      JSONObject jAlert = json.getJSONObject("alert");

      // The isNull checks keep absent or JSON null values as null instead of whatever string
      // optString would return.
      alert = new PushPayload.Alert(
        !jAlert.isNull("title") ? jAlert.optString("title") : null,
        !jAlert.isNull("body") ? jAlert.optString("body") : null
      );
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JSONObject jSender = json.optJSONObject("sender");
    // Missing sender or thumbnail keys become empty strings through optString, not null.
    PushPayload.Sender sender =
      jSender != null
        ? new PushPayload.Sender(
        jSender.optString("id"),
        jSender.optString("displayName"),
        jSender.optString("picture"))
        : null;

    // badge falls back to 0, while name and threadId fall back to empty strings when absent.
    return new PushPayload(
      json.optInt("badge", 0),
      json.optString("name"),
      !json.isNull("title") ? json.optString("title") : null,
      !json.isNull("alert") ? json.optString("alert") : null,
      !json.isNull("notificationType") ? json.optString("notificationType") : null,
      !json.isNull("universalLink") ? json.optString("universalLink") : null,
      !json.isNull("sound") ? json.optString("sound") : null,
      alert,
      mediaThumbnail,
      json.optString("threadId"),
      sender
    );
  }
}

/*
 * Builds the HTML page and the javascript: URLs that drive an embedded YouTube IFrame player in a
 * WebView. buildPlayerHtml puts the given id in the iframe src. When the API calls
 * onYouTubeIframeAPIReady, the page wraps that iframe in the global player, applies the quality
 * from playbackQuality and starts playback. The other script strings call methods on that global
 * player or report back through window.Interface, so they only work after the page has created it.
 */
package com.ixterel.taimusic;

public class JsScripts {

    // 1 = hd1080, 2 = hd720, 3 = large, 4 = medium, 5 = small, anything else = tiny
    public static int playbackQuality = 3;

    /**
     * The id goes into the embed URL unchanged. controls=0 hides the embedded controls, and
     * playback is requested both by autoplay=1 and by playVideo in onPlayerReady.
     */
    public static String buildPlayerHtml(String videoId) {
        return "<!DOCTYPE HTML>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <script src=\"https://www.youtube.com/iframe_api\"></script>\n" +
                "    <style type=\"text/css\">\n" +
                "        html, body {\n" +
                "            margin: 0px;\n" +
                "            padding: 0px;\n" +
                "            border: 0px;\n" +
                "            width: 100%;\n" +
                "            height: 100%;\n" +
                "        }\n" +
                "    </style>" +
                "  </head>\n" +
                "\n" +
                "  <body>\n" +
                "    <iframe style=\"display: block;\" id=\"player\" frameborder=\"0\"  width=\"100%\" height=\"100%\"         src=\"https://www.youtube.com/embed/" + videoId + "?enablejsapi=1&autoplay=1&iv_load_policy=3&fs=0&rel=0&controls=0&showinfo=0&version=3&html5=1\" allowfullscreen>" +
                "    </iframe>\n" +
                "    <script type=\"text/javascript\">\n" +
                "      var tag = document.createElement('script');\n" +
                "      tag.src = \"https://www.youtube.com/iframe_api\";\n" +
                "      var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                "      var player;\n" +
                "      function onYouTubeIframeAPIReady() {\n" +
                "          player = new YT.Player('player', {\n" +
                "              events: {\n" +
                "                  'onReady': onPlayerReady,\n" +
                "                  'onError': onPlayerError,\n" +
                "              }\n" +
                "          });\n" +
                "      }\n" +
                "      function onPlayerReady(event) {\n" +
                "          player.setPlaybackQuality(\"" + getQualityName() + "\");\n" +
                "        event.target.playVideo();\n" +
                "      }\n" +
                "      function onPlayerError(event) {\n" +
                "      window.Interface.getErrorCode(event.data,player.getVideoData()['video_id']);\n" +
                "      }\n" +
                "    </script>\n" +
                "\n" +
                "</body>\n" +
                "</html>";
    }

    public static String getQualityName() {
        String result = "";
        if (playbackQuality == 1) {
            result = "hd1080";
        } else if (playbackQuality == 2) {
            result = "hd720";
        } else if (playbackQuality == 3) {
            result = "large";
        } else if (playbackQuality == 4) {
            result = "medium";
        } else if (playbackQuality == 5) {
            result = "small";
        } else {
            result = "tiny";
        }
        return result;
    }

    /**
     * Takes seconds, not milliseconds: 90 gives javascript:player.seekTo(90), unlike the
     * millisecond values JsBridge stores.
     */
    public static String seekToScript(int sec) {
        return "javascript:player.seekTo(" + sec + ")";
    }

    /**
     * The result arrives in JsBridge.getPosition in seconds, and that method turns it into
     * milliseconds.
     */
    public static String getPositionScript() {
        return "javascript:window.Interface.getPosition(player.getCurrentTime(),player.getDuration(),player.getPlaybackQuality());";
    }

    /**
     * Defines onPlayerStateChange in the same script so the listener name resolves. After that,
     * each state change calls showPlayerState with the player's state number.
     */
    public static String getStateListenerScript() {
        return "javascript:player.addEventListener(\"onStateChange\", \"onPlayerStateChange\");" +
                "function onPlayerStateChange(event) {\n" +
                "      window.Interface.showPlayerState(player.getPlayerState());\n" +
                "  }";
    }

    /**
     * Pause and play both act on the global player, so loading them before the API's ready
     * callback has run finds no player.
     */
    public static String pauseScript() {
        return "javascript:player.pauseVideo();";
    }

    public static String playScript() {
        return "javascript:player.playVideo();";
    }
}

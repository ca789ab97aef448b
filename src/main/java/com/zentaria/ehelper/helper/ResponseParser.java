/*
 * A single static helper reads one reply. It trims the reply and returns it as it stands when it
 * does not start with "<". Otherwise it runs an XmlPullParser over it and collects only the text
 * that sits directly inside the root element. Any parse or read error is logged and gives null,
 * the same result as a null reply.
 */
package com.zentaria.ehelper.helper;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Reads the reply of the Login.asmx/Authenticate form post. The service answers with one XML
 * element whose text is the result, e.g. <string xmlns="http://tempuri.org/">OK</string>; an empty
 * element means the account or password was refused.
 */
public class ResponseParser {

    /**
     * Returns the trimmed text of the reply's root element, the trimmed reply itself when it is not
     * XML, or null for no reply. LoginCallback takes a blank result as a failed login.
     */
    public static String parse(String response) {
        if (response == null) {
            return null;
        }
        String text = response.trim();
        // A reply such as "  OK " with no markup comes back as "OK".
        if (!text.startsWith("<")) {
            return text;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            StringBuilder content = new StringBuilder();
            // Counts the open elements, so text is taken only at depth 1, directly inside the root
            // element.
            int depth = 0;
            // The first next() moves past START_DOCUMENT; the loop ends at END_DOCUMENT.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                } else if (event == XmlPullParser.TEXT && depth == 1) {
                    // Text at depth 1 is appended. For <a>x<b>y</b>z</a> the result is "xz",
                    // because y sits at depth 2.
                    content.append(parser.getText());
                }
            }
            // An empty root element such as <string/> gives "", which callers take as a refused
            // login.
            return content.toString().trim();
        } catch (XmlPullParserException e) {
            AppLogger.log("ResponseParser", e.getMessage());
            // Malformed XML gives null, like a missing reply, so callers cannot tell the two
            // apart.
            return null;
        } catch (IOException e) {
            AppLogger.log("ResponseParser", e.getMessage());
            return null;
        }
    }
}

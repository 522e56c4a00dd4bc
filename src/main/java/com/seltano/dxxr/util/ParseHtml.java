package com.seltano.dxxr.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Plain text of an article's HTML, for reading aloud and share text.
 */
public class ParseHtml {

    /** The paragraphs' text, one per line; the whole body text when there is no <p>. */
    public static String convertPText(String html) {
        Document document = Jsoup.parse(html);
        StringBuilder sb = new StringBuilder();
        for (Element p : document.select("p")) {
            String text = p.text().trim();
            if (!text.isEmpty()) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(text);
            }
        }
        return sb.length() > 0 ? sb.toString() : document.text();
    }
}

// Stand-in for iFlytek MSC's SpeechError (not served by any registry): the error a synthesis ends
// with; this stand-in always ends without one (null).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}

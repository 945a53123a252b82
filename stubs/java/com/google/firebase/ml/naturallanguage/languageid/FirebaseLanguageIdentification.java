// Stand-in for ML Kit's language identifier (com.google.firebase.ml.naturallanguage.languageid.
// FirebaseLanguageIdentification). identifyLanguage(text) answers with a BCP-47 language code
// worked out from the text, or "und" when it cannot tell. The text's
// writing system decides languages that have one of their own; Latin and Cyrillic text is told
// apart by counting common function words.
package com.google.firebase.ml.naturallanguage.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FirebaseLanguageIdentification {

    private static final String UNDETERMINED_LANGUAGE_TAG = "und";

    /** Writing systems used by one language only. */
    private static final Map<Character.UnicodeScript, String> SCRIPT_LANGUAGES = new HashMap<>();

    /** Common function words of languages written in Latin or Cyrillic letters. */
    private static final Map<String, Set<String>> FUNCTION_WORDS = new LinkedHashMap<>();

    static {
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HAN, "zh");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GREEK, "el");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HEBREW, "he");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.THAI, "th");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ARMENIAN, "hy");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GEORGIAN, "ka");

        words("en", "the", "and", "of", "to", "is", "that", "it", "for", "with", "was", "on",
                "are", "this", "you", "be");
        words("es", "el", "la", "de", "que", "y", "los", "las", "del", "por", "con", "una", "es",
                "para", "se", "lo");
        words("fr", "le", "la", "les", "de", "des", "et", "est", "que", "un", "une", "du", "dans",
                "pour", "pas", "qui");
        words("de", "der", "die", "das", "und", "ist", "nicht", "ein", "eine", "zu", "den", "mit",
                "von", "sich", "auf", "dem");
        words("it", "il", "di", "che", "e", "la", "per", "un", "una", "non", "sono", "del",
                "della", "gli", "nel", "con");
        words("pt", "o", "a", "de", "que", "e", "do", "da", "em", "um", "uma", "os", "não",
                "para", "com", "é");
        words("nl", "de", "het", "een", "en", "van", "is", "dat", "niet", "op", "te", "zijn",
                "met", "voor", "die", "ook");
        words("ru", "и", "в", "не", "на", "что", "я", "он", "с", "как", "это", "по", "но", "из",
                "его", "к");
        words("uk", "і", "в", "не", "на", "що", "я", "він", "з", "як", "це", "та", "у", "до",
                "його", "але");
    }

    private static void words(String language, String... words) {
        FUNCTION_WORDS.put(language, new HashSet<>(Arrays.asList(words)));
    }

    public Task<String> identifyLanguage(String text) {
        // Answers with an already completed Task; the real identifier runs its model in the
        // background and completes later.
        return Tasks.forResult(identify(text));
    }

    private static String identify(String text) {
        String byScript = languageOfScript(text);
        return byScript != null ? byScript : languageOfWords(text);
    }

    /**
     * The language of the most used writing system that belongs to one language; Japanese when
     * kana appear at all, since Japanese text mixes kana with Han characters.
     */
    private static String languageOfScript(String text) {
        Map<String, Integer> counts = new HashMap<>();
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            if (!Character.isLetter(codePoint)) {
                continue;
            }
            letters++;
            String language = SCRIPT_LANGUAGES.get(Character.UnicodeScript.of(codePoint));
            if (language != null) {
                counts.merge(language, 1, Integer::sum);
            }
        }
        // A single kana among any number of Han or Latin letters is enough for Japanese here,
        // unlike the real model.
        if (counts.containsKey("ja")) {
            return "ja";
        }
        String best = null;
        int bestCount = 0;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > bestCount) {
                best = entry.getKey();
                bestCount = entry.getValue();
            }
        }
        // Only when such letters make up most of the text.
        return bestCount * 2 > letters ? best : null;
    }

    /** The language with the most function words, if at least two and no other ties with it. */
    private static String languageOfWords(String text) {
        Map<String, Integer> scores = new HashMap<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            for (Map.Entry<String, Set<String>> language : FUNCTION_WORDS.entrySet()) {
                if (language.getValue().contains(word)) {
                    scores.merge(language.getKey(), 1, Integer::sum);
                }
            }
        }
        String best = UNDETERMINED_LANGUAGE_TAG;
        // Starting at 1 means one matched word never decides. "the river" scores en 1, which ties
        // the start and gives und. "de la" scores es 2 and fr 2, another tie. The real model
        // judges from the text itself rather than from a fixed word list.
        int bestScore = 1;
        boolean tied = false;
        for (Map.Entry<String, Integer> score : scores.entrySet()) {
            if (score.getValue() > bestScore) {
                best = score.getKey();
                bestScore = score.getValue();
                tied = false;
            } else if (score.getValue() == bestScore) {
                tied = true;
            }
        }
        return tied ? UNDETERMINED_LANGUAGE_TAG : best;
    }
}

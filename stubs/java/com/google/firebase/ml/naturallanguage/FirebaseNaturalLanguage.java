// Stand-in for Firebase ML Kit natural language (com.google.firebase.ml.naturallanguage.
// FirebaseNaturalLanguage), which no package registry serves in a usable version.
package com.google.firebase.ml.naturallanguage;

import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentification;

public class FirebaseNaturalLanguage {

    private static FirebaseNaturalLanguage instance;

    private final FirebaseLanguageIdentification languageIdentification =
            new FirebaseLanguageIdentification();

    private FirebaseNaturalLanguage() {
    }

    /**
     * Needs no FirebaseApp; the real getInstance uses the default app and throws without one.
     */
    public static synchronized FirebaseNaturalLanguage getInstance() {
        if (instance == null) {
            instance = new FirebaseNaturalLanguage();
        }
        return instance;
    }

    public FirebaseLanguageIdentification getLanguageIdentification() {
        return languageIdentification;
    }
}

// Stand-in for Firebase ML Kit natural language (com.google.firebase.ml.naturallanguage.
// FirebaseNaturalLanguage), which no package registry serves in a usable version. The app also
// refers to this class by its shrunk name `a` and calls its members by shrunk names: a() is
// getInstance(), c() gives the language identifier.
package com.google.firebase.ml.naturallanguage;

import com.google.firebase.ml.naturallanguage.languageid.FirebaseLanguageIdentification;

public class FirebaseNaturalLanguage {

    private static FirebaseNaturalLanguage instance;

    private final FirebaseLanguageIdentification languageIdentification =
            new FirebaseLanguageIdentification();

    private FirebaseNaturalLanguage() {
    }

    /** getInstance() under its shrunk name. */
    public static synchronized FirebaseNaturalLanguage a() {
        if (instance == null) {
            instance = new FirebaseNaturalLanguage();
        }
        return instance;
    }

    /** The language identifier, under its shrunk name. */
    public FirebaseLanguageIdentification c() {
        return languageIdentification;
    }
}

/*
 * Font size steps as scale factors, from 0.7 for S1 to 2.0 for S11.
 */
package com.calnovo.sdk.presentation.reader.view.custom

enum class ReaderFontSize(val value: Float) {
    S1(0.7f),
    S2(0.81f),
    S3(0.87f),
    S4(1.0f),
    S5(1.12f),
    S6(1.19f),
    S7(1.31f),
    S8(1.5f),
    S9(1.75f),
    S10(1.8f),
    S11(2.0f);
}

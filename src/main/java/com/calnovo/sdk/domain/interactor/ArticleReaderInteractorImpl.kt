/*
 * Keeps reader theme and font size in the user repository as their raw value fields and turns them
 * back into ReaderTheme and ReaderFontSize when read. Brightness is stored and returned as a plain
 * Int with no conversion. Deleting articles clears the contents of the article directory supplied
 * by the file system repository.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme

internal class ArticleReaderInteractorImpl(
  private val userRepository: UserRepository,
  private val fileSystemRepository: FileSystemRepository,
) : ArticleReaderInteractor {

  override fun saveReaderThemeOnPreferences(viewMode: ReaderTheme) {
    userRepository.readerTheme = viewMode.value
  }

  /**
   * Reverses saveReaderThemeOnPreferences by mapping the stored value back through getReaderTheme;
   * the declared return type allows null.
   */
  override fun getReaderThemeFromPreferences() = userRepository.readerTheme.getReaderTheme()

  /**
   * Font size follows the same round trip as the theme, through getReaderFontSize, and may also be
   * null.
   */
  override fun getFontSizeFromPreferences() = userRepository.readerFontSize.getReaderFontSize()

  override fun saveFontSizeOnPreferences(fontSize: ReaderFontSize) {
    userRepository.readerFontSize = fontSize.value
  }

  override fun getReaderScreenBrightnessFromPreferences() = userRepository.readerScreenBrightness

  override fun saveScreenBrightnessOnPreferences(brightness: Int) {
    userRepository.readerScreenBrightness = brightness
  }

  /**
   * The article directory is emptied rather than removed, so both preview and full article files
   * written to it go away.
   */
  override fun deleteArticle() {
    with(fileSystemRepository) {
      deleteDirectoryContents(getArticleDir())
    }
  }
}

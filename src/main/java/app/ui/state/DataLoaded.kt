/*
 * Success state that carries the loaded value in data.
 */
package app.ui.state

data class DataLoaded<T>(val data : T) : ViewState<T>() {

}

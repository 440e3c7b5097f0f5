/*
 * A contract for screens that show loading, empty and error states. showLoading supplies a default
 * message.
 */
package app.dialog

interface LoadingView {

  fun showLoading(msg: CharSequence = "加载中")
  fun hideLoading()
  fun showEmptyView()
  fun showErrorView()
}

/*
 * Declares one Retrofit POST with no body that returns the menu list wrapped in BaseResponse.
 */
package app.api.user

import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_user.data.entity.MenuListEntity
import io.reactivex.Observable
import retrofit2.http.POST

interface MenuApi {
    @POST("index/get_menu_list")
    fun getMenuList(): Observable<BaseResponse<MenuListEntity>>
}

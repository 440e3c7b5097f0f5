/*
 * Builds the instructions page URL, with the current time in milliseconds as its query value, and
 * image URLs on the API host.
 */
package app.userinfo

/**
 * URL构建工具类
 */
object UrlBuilder {
    
    /**
     * 获取牌手操作指引的URL
     * @return 构建后的URL字符串
     */
    fun getInstructionsUrl(): String {
        return "https://h5.example/cardPlayerInstructions?a=${System.currentTimeMillis()}"
    }
    
    /**
     * 构建带API域名的图片URL
     * @param icon 图片的相对路径
     * @return 完整的图片URL
     */
    fun buildImageUrl(icon: String): String {
        val processedIcon = if (icon.startsWith('/')) icon.substring(1) else icon
        return "https://api.example/$processedIcon"
    }

    val instance get() = this
}

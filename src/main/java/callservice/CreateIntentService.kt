package callservice

import com.alibaba.android.arouter.facade.template.IProvider

/** The dial service ARouter provides at "/call/create_intent"; NotificationUtils only holds it. */
interface CreateIntentService : IProvider

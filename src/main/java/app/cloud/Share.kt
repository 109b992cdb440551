package app.cloud

/** A share made of cloud content: each content token with the link it downloads from. */
class Share(val items: Map<String, ShareItem>)

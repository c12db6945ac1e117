package injection

/**
 * Marks the application-level component: MyApplication checks the component it builds is one.
 */
interface ApplicationInjector

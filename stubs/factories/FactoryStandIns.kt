// Stand-ins for a component's instance and module factories (library internals, renamed factories.InstanceFactory / ModuleFactory) used by inputcontent/SessionCoordinator; no job of the app reaches them.
package factories

import modules.AppModule

class InstanceFactory(@JvmField val module: AppModule)

class ModuleFactory(@JvmField val instanceFactory: InstanceFactory, @JvmField val kind: Int)

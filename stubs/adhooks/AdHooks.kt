// Stands for: GMA interfaces that R8 merged into PlatformHelper with no member of their own left.
package adhooks

interface AdsCallback

interface AdsHook

interface AdsSupport

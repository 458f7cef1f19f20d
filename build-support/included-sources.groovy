// Until every first-commit file compiles, the build leaves out those named in
// app/excluded-sources.txt (one path under src/main/java a line). This copies the rest of
// src/main/java to target/included-src, which kotlinc and javac compile, and adds ../stubs
// (the stand-ins) as a source root. The list only shrinks; when it is empty, this goes too.
File base = project.basedir
File src = new File(base, 'src/main/java')
File out = new File(project.build.directory, 'included-src')
Set<String> excluded = new File(base, 'excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
Set<String> kept = [] as Set
src.eachFileRecurse { File f ->
    if (!f.isFile()) return
    String rel = src.toPath().relativize(f.toPath()).toString()
    if (rel in excluded) return
    kept << rel
    File to = new File(out, rel)
    if (!to.isFile() || to.lastModified() != f.lastModified() || to.length() != f.length()) {
        to.parentFile.mkdirs()
        to.bytes = f.bytes
        to.setLastModified(f.lastModified())
    }
}
if (out.isDirectory()) out.eachFileRecurse { File f ->
    if (f.isFile() && !(out.toPath().relativize(f.toPath()).toString() in kept)) f.delete()
}
project.addCompileSourceRoot(new File(base, '../stubs').canonicalPath)
log.info("included-sources: ${kept.size()} files, ${excluded.size()} excluded")

#!/usr/bin/env python3
"""Rewrites excluded-sources.txt: compiles what is not on it, Kotlin then Java as the build does,
puts each file that has an error on the list, and repeats until what is left compiles.
With --retry, files on the list are tried again first (a file leaves the list once it compiles).
With --closure, files that name a class of a failing file are taken out in the same round (fewer rounds).
Run from the project's root after `mvn -q generate-sources` (for the class path and R)."""
import os, re, subprocess, sys, tempfile
root = 'src/main/java'
listfile = 'excluded-sources.txt'
cp = [e if not e.endswith('.aar') else '' for e in open('target/dependency-classpath.txt').read().strip().split(':')]
cp = ':'.join([e for e in cp if e] + ['target/aar-classes'])
kc = os.path.expanduser('~/.cache/compile-errors/kotlinc-2.2.10/lib')
allfiles = sorted(os.path.relpath(os.path.join(d, f), root) for d, _, fs in os.walk(root) for f in fs if f.endswith(('.java', '.kt')))
excluded = set() if '--retry' in sys.argv else set(l.strip() for l in open(listfile) if l.strip())
extra = [r for r in ('stubs', 'target/generated-sources/r') if os.path.isdir(r)]
err = re.compile(r'^(?:file://)?(/?[^:\s]+\.(?:kt|java)):\d+(?::\d+)?: error:')
def bad(out):
    s = set()
    for l in out.splitlines():
        m = err.match(l)
        if m:
            p = os.path.relpath(os.path.abspath(m.group(1)))
            if p.startswith(root + '/'):
                s.add(p[len(root) + 1:])
            elif not p.startswith('target/'):
                print('error outside src/main/java:', l)
    return s
texts = {}
decl = re.compile(r'^(?:(?:public|internal|private|protected|abstract|open|final|sealed|data|enum|annotation|inner|value|fun|static)\s+)*(?:class|interface|object|typealias|enum|@interface)\s+(\w+)', re.M)
def info(f):
    if f not in texts:
        t = open(os.path.join(root, f), errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        texts[f] = (m.group(1) if m else '', set(decl.findall(t)) | {os.path.basename(f).split('.')[0]}, set(re.findall(r'^\s*import\s+([\w.]+)', t, re.M)), t,
                    set(re.findall(r'\b(?:class|interface|object|enum)\s+(\w+)', t)))
    return texts[f]
def closure(new, inc):
    # files that name a class of a failing file fail in the next round: take them out now
    new = set(new)
    while True:
        fq = {info(f)[0] + '.' + n for f in new for n in info(f)[1]}
        simple, other = {}, {}
        for f in new:
            simple.setdefault(info(f)[0], set()).update(info(f)[1])
        for f in inc:
            if f not in new and info(f)[0] in simple:
                other.setdefault(info(f)[0], set()).update(info(f)[4])
        # a name that a file still in declares too (a nested class of the same name) is no sign
        simple = {k: v - other.get(k, set()) for k, v in simple.items() if v - other.get(k, set())}
        pats = {k: re.compile(r'\b(' + '|'.join(sorted(v)) + r')\b') for k, v in simple.items()}
        more = set()
        for f in inc:
            if f in new:
                continue
            pkg, _, imps, t, _ = info(f)
            if any('.'.join(i.split('.')[:k]) in fq for i in imps for k in range(2, i.count('.') + 2)) or (pkg in pats and pats[pkg].search(t)):
                more.add(f)
        if not more:
            return new
        new |= more
tmp = tempfile.mkdtemp()
last = None
while True:
    inc = [f for f in allfiles if f not in excluded]
    srcs = [os.path.join(root, f) for f in inc]
    kts = [s for s in srcs if s.endswith('.kt')]
    kout = os.path.join(tmp, 'k')
    new = set()
    # Kotlin is compiled again only when a Kotlin file may name a class of a newly excluded Java file
    pat = last and re.compile(r'\b(' + '|'.join(os.path.basename(f).split('.')[0] for f in last) + r')\b')
    if last is not None and not (pat and any(pat.search(open(k).read()) for k in kts)):
        pass
    elif kts or any(f.endswith('.kt') for r in extra for _, _, fs in os.walk(r) for f in fs):
        subprocess.run(['rm', '-rf', kout])
        jars = ':'.join(os.path.join(kc, j) for j in os.listdir(kc))
        with open(os.path.join(tmp, 'kargs'), 'w') as f:
            f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnullability-annotations=@android.annotation:warn', '-cp', cp, '-d', kout] + srcs + extra))
        r = subprocess.run(['java', '-Xmx8g', '-cp', jars, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + os.path.join(tmp, 'kargs')], capture_output=True, text=True)
        new = bad(r.stdout + r.stderr)
        if r.returncode and not new:
            print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
    if not new:
        javas = [s for s in srcs if s.endswith('.java')] + [os.path.join(d, f) for r in extra for d, _, fs in os.walk(r) for f in fs if f.endswith('.java')]
        with open(os.path.join(tmp, 'jfiles'), 'w') as f:
            f.write('\n'.join(javas))
        r = subprocess.run(['javac', '-J-Xmx8g', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-cp', cp + ':' + kout + ':' + os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar'),
                            '-processorpath', os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar'), '-proc:full',
                            '-d', os.path.join(tmp, 'j'), '@' + os.path.join(tmp, 'jfiles')], capture_output=True, text=True)
        new = bad(r.stdout + r.stderr)
        if r.returncode and not new:
            print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
    print(f'{len(inc)} included, {len(new)} with errors', flush=True)
    if not new:
        break
    if os.environ.get('EXCLUSIONS_LOG'):
        open(os.environ['EXCLUSIONS_LOG'], 'a').write(''.join(f + '\n' for f in sorted(new)) + '--\n')
    if '--closure' in sys.argv:
        new = closure(new, inc)
    excluded |= new
    last = new if all(f.endswith('.java') for f in new) else None
open(listfile, 'w').write(''.join(f + '\n' for f in sorted(excluded)))
print(f'{len(excluded)} files excluded, {len(allfiles) - len(excluded)} compile')
